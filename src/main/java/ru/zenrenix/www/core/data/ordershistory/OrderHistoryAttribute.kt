/*
 * Order-history attribute identified by id, with optional boolean, numeric or string values, a
 * short label and its color.
 */
package ru.zenrenix.www.core.data.ordershistory

import ru.zenrenix.www.core.data.network.attribute.AttributeTypeResponse

/**
 * Type defaults to BOOLEAN when unspecified.
 */
data class OrderHistoryAttribute(
    val id: Int,
    val name: String? = null,
    val boolValue: Boolean? = null,
    val numValue: Double? = null,
    val strValue: String? = null,
    val shortName: String? = null,
    val shortNameColor: Int? = null,
    val type: AttributeTypeResponse = AttributeTypeResponse.BOOLEAN
)
