/*
 * Stores an attribute's type and its limits for number, string, enum and date-time values as one
 * Room row. Companion helpers turn DBAttributeEnumValue lists into the maps stored here and pick
 * enum labels for a language.
 */
package ru.zenrenix.www.core.data.database.entity.attribute

import androidx.room.Entity
import androidx.room.PrimaryKey
import ru.zenrenix.www.core.data.database.converter.attribute.DBAttributeEnumValue
import ru.zenrenix.www.core.data.database.converter.attribute.DBAttributeType

@Entity(tableName = "attribute_type_entity")
data class AttributeTypeEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val type: DBAttributeType,
    val numberFractionLength: Int,
    val numberStep: Double,
    val numberMinValue: Double,
    val numberMaxValue: Double,
    val numberList: List<Double>,
    val stringMaxLength: Int,
    val enumList: Map<Int, String>,
    val dateTimeIsShowSeconds: Boolean,
    val enumListTranslations: Map<Int, Map<String, String>>
) {

    companion object {

        /**
         * If two entries share a value, the later one overwrites the earlier.
         */
        fun mapEnumList(enumList: List<DBAttributeEnumValue>): Map<Int, String> {
            return enumList
                .associate { it.value to it.name }
        }

        fun mapEnumListTranslations(enumList: List<DBAttributeEnumValue>): Map<Int, Map<String, String>> {
            return enumList
                .associate { it.value to it.nameTranslations }
        }

        fun getEnumList(
            enumList: Map<Int, String>,
            enumListTranslations: Map<Int, Map<String, String>>,
            langCode: String
        ): Map<Int, String> {
            return if (enumListTranslations.isNotEmpty()) {
                // Only keys of the translation map are kept. For each key the label falls back
                // from the langCode translation, to the default name, to "". For example, enumList
                // {1:"Red",2:"Blue"} with translations {1:{"de":"Rot"}} and langCode "en" yields
                // {1:"Red"}.
                enumListTranslations.mapValues { (key, _) ->
                    enumListTranslations[key]?.get(langCode) ?: enumList[key] ?: ""
                }
            } else {
                enumList
            }
        }
    }
}
