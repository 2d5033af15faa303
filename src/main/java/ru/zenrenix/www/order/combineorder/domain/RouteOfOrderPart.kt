/*
 * One order's route by address ids (start, finish and stops); every field defaults to zero or
 * empty.
 */
package ru.zenrenix.www.order.combineorder.domain

data class RouteOfOrderPart(
    val startAddressId: Int = 0,
    val finishAddressId: Int = 0,
    val stopsId: List<Int> = emptyList(),
    val index: Int = 0,
    val orderId: Int = 0,
    val clientName: String = ""
)
