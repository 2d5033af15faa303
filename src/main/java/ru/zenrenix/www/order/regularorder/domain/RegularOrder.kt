/*
 * Holds one regular order as an immutable value: its status with related timestamps, access
 * status, confirmation and acceptance flags, pickup timing, order-kind flags, optional market data
 * and route points.
 */
package ru.zenrenix.www.order.regularorder.domain

import java.time.LocalDateTime
import ru.zenrenix.www.core.domain.map.RoutePoint
import ru.zenrenix.www.order.core.domain.OrderAccessStatus
import ru.zenrenix.www.order.core.domain.OrderMarket
import ru.zenrenix.www.order.core.domain.OrderStatus

/**
 * Only orderMarket may be null; the last three properties default to false, 0 and OrderStatus.NEW,
 * so callers may omit them, and the generated copy() changes chosen fields while keeping the rest.
 */
data class RegularOrder(
    val orderId: Int,
    val status: OrderStatus,
    val statusDate: LocalDateTime,
    val acceptDate: LocalDateTime,
    val orderAccessStatus: OrderAccessStatus,
    val startWaitDate: LocalDateTime,
    val isConfirmed: Boolean,
    val isConfirmedInMyQueue: Boolean,
    val isConfirmedInMyPre: Boolean,
    val isCanGetOrder: Boolean, //Возможность принятия заказа
    val timeToStartAddress: Int,
    val startAddressDate: LocalDateTime,
    val startAddressDateForPreOrder: LocalDateTime,
    val driverStartAddressDate: LocalDateTime,
    val isPreOrder: Boolean,
    val isSpecialEquipmentOrder: Boolean,
    val isMarketOrder: Boolean,
    val orderMarket: OrderMarket?,
    val route: List<RoutePoint>,
    val isHandSum: Boolean,

    val useLeaseContract: Boolean = false,
    val serverTimeOffset: Int = 0,
    val taximeterOrderState: OrderStatus = OrderStatus.NEW
)
