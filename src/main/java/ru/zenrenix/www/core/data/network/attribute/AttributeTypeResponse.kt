package ru.zenrenix.www.core.data.network.attribute

/** The kind of an order attribute's value. */
enum class AttributeTypeResponse {
    BOOLEAN, NUMBER, NUMBER_LIST, STRING, ENUM, DATE_TIME, DATE_TIME_SEC, DATE
}
