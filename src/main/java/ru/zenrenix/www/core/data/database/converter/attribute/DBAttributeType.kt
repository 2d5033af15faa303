package ru.zenrenix.www.core.data.database.converter.attribute

/** The kind of an attribute's value, as AttributeTypeEntity keeps its limits for it. */
enum class DBAttributeType {
    BOOLEAN,
    NUMBER,
    STRING,
    ENUM,
    DATE_TIME
}
