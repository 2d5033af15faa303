package ru.zenrenix.www.core.data.database.converter.attribute

/** One value of an enum attribute: its number, its name and the name in each language. */
data class DBAttributeEnumValue(
    val value: Int,
    val name: String,
    val nameTranslations: Map<String, String>
)
