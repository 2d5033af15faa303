/*
 * Carries one order's taximeter state as an immutable value: its id, status and three boolean
 * flags.
 */
package ru.zenrenix.www.order.regularorder.domain

import ru.zenrenix.www.order.core.domain.OrderStatus

data class RegularOrderTaximeterState(
    val orderId: Int,
    val isBorder: Boolean,
    val orderStatus: OrderStatus,
    val isAfterTaximeterStarted: Boolean,
    val isCalculatedOrFinish: Boolean,
)
