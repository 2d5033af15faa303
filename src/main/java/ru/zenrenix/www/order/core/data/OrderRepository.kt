/*
 * Builds the domain RegularOrder from two sources, a network OrderResponse and a stored
 * CurrentOrderEntity, and also pulls the delayed-accept timing out of a response. Both
 * RegularOrder mappers convert status by enum constant name and shift the start address time by
 * serverTimeOffset hours, while keeping the raw offset on the result.
 */
package ru.zenrenix.www.order.core.data

import java.time.LocalDateTime
import ru.zenrenix.www.core.data.database.entity.order.CurrentOrderEntity
import ru.zenrenix.www.core.data.network.order.OrderResponse
import ru.zenrenix.www.core.domain.order.OrderAccessStatus
import ru.zenrenix.www.core.domain.order.OrderStatus
import ru.zenrenix.www.core.domain.order.toOrderAccessStatus
import ru.zenrenix.www.order.core.domain.OrderMarket
import ru.zenrenix.www.order.regularorder.domain.RegularOrder
import ru.zenrenix.www.order.regularorder.domain.RegularOrderDelayedAccept

/**
 * Maps a server order with acceptDate set to LocalDateTime.MIN and isHandSum false, and
 * accessStatus taken only from isHangingOrder. OrderStatus.valueOf throws IllegalArgumentException
 * when the response status name has no OrderStatus constant. With startAddressDate 10:00 and
 * serverTimeOffset 3, both startAddressDate and sourceStartAddressDate become 13:00.
 */
internal fun OrderResponse.toRegularOrder(
    isHangingOrder: Boolean,
    orderMarket: OrderMarket,
    timeToStartAddress: Int
) = RegularOrder(
    id = orderId,
    status = OrderStatus.valueOf(status.name),
    statusDate = statusDate,
    acceptDate = LocalDateTime.MIN,
    accessStatus = if (isHangingOrder) OrderAccessStatus.HANGING_ORDER else OrderAccessStatus.OTHER,
    startWaitDate = startWaitDate,
    isConfirmed = isConfirmed,
    isConfirmedInMyQueue = isConfirmedInMyQueue,
    isConfirmedInMyPre = isConfirmedInMyPre,
    isCanGetOrder = isCanGetOrder,
    timeToStartAddress = timeToStartAddress,
    startAddressDate = startAddressDate.plusHours(serverTimeOffset.toLong()),
    sourceStartAddressDate = startAddressDate.plusHours(serverTimeOffset.toLong()),
    driverStartAddressDate = driverStartAddressDate,
    distanceToStartAddress = distanceToStartAddress,
    isPreOrder = isPreOrder,
    isSpecialEquipmentOrder = isSpecialEquipmentOrder,
    isMarketOrder = isMarketOrder,
    market = orderMarket,
    route = route,
    isHandSum = false,
    serverTimeOffset = serverTimeOffset
)

/**
 * Maps the stored current order with isCanGetOrder always true, accessStatus derived from the
 * stored status, and each route item converted with toRoutePoint. The same hour shift as in the
 * response mapper applies to startAddressDate.
 */
internal fun CurrentOrderEntity.toRegularOrder(orderMarket: OrderMarket) = RegularOrder(
    id = remoteId,
    status = OrderStatus.valueOf(status.name),
    statusDate = statusDate,
    acceptDate = acceptDate,
    accessStatus = this.status.toOrderAccessStatus(),
    startWaitDate = startWaitDate,
    isConfirmed = isConfirmed,
    isConfirmedInMyQueue = isConfirmedInMyQueue,
    isConfirmedInMyPre = isConfirmedInMyPre,
    isCanGetOrder = true,
    timeToStartAddress = timeToStartAddress,
    startAddressDate = startAddressDate.plusHours(serverTimeOffset.toLong()),
    sourceStartAddressDate = startAddressDate.plusHours(serverTimeOffset.toLong()),
    driverStartAddressDate = driverStartAddressDate,
    distanceToStartAddress = distanceToStartAddress,
    isPreOrder = isPreOrder,
    isSpecialEquipmentOrder = isSpecialEquipmentOrder,
    isMarketOrder = isMarketOrder,
    market = orderMarket,
    route = route.map { it.toRoutePoint() },
    isHandSum = isHandSum,
    serverTimeOffset = serverTimeOffset
)

/**
 * Copies only the two delayed-accept fields; the source field driverSentOrderAcceptRequest feeds
 * driverSendOrderAcceptRequest.
 */
internal fun OrderResponse.toRegularOrderDelayedAccept() = RegularOrderDelayedAccept(
    firstRequestAcceptedTime = firstRequestAcceptedTime,
    driverSendOrderAcceptRequest = driverSentOrderAcceptRequest
)
