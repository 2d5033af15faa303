/*
 * Maps order data from two sources onto the domain RegularOrder: a network OrderResponse and a
 * stored CurrentOrderEntity. It also reads the delayed-accept fields of a response into
 * RegularOrderDelayedAccept. The two RegularOrder mappers differ in what each source supplies. The
 * response version fixes acceptDate to LocalDateTime.MIN and isHandSum to false, and takes the
 * access status and time to the start address from the caller. The entity version reads acceptDate
 * and isHandSum from storage, derives the access status from the stored status, and always sets
 * isCanGetOrder to true.
 */
package ru.zenrenix.www.order.regularorder.data

import ru.zenrenix.www.core.data.database.entity.order.CurrentOrderEntity
import ru.zenrenix.www.core.data.network.order.OrderResponse
import ru.zenrenix.www.order.core.data.toRoutePoint
import ru.zenrenix.www.order.core.domain.OrderAccessStatus
import ru.zenrenix.www.order.core.domain.OrderMarket
import ru.zenrenix.www.order.core.domain.OrderStatus
import ru.zenrenix.www.order.core.domain.toOrderAccessStatus
import ru.zenrenix.www.order.regularorder.domain.RegularOrder
import ru.zenrenix.www.order.regularorder.domain.RegularOrderDelayedAccept
import java.time.LocalDateTime

/**
 * isHangingOrder chooses HANGING_ORDER, otherwise OTHER. orderMarket and timeToStartAddress are
 * passed through unchanged, and the route list is used as it comes from the response.
 */
private fun OrderResponse.toRegularOrder(
    isHangingOrder: Boolean,
    orderMarket: OrderMarket,
    timeToStartAddress: Int,
): RegularOrder {
    // Status is matched by enum name, and valueOf throws IllegalArgumentException when OrderStatus
    // lacks that name. startAddressDateForPreOrder adds serverTimeOffset hours to startAddressDate,
    // so 10:00 with offset 3 gives 13:00.
    return RegularOrder(
        orderId = this.orderId,
        status = OrderStatus.valueOf(this.status.name),
        statusDate = this.statusDate,
        acceptDate = LocalDateTime.MIN,
        orderAccessStatus = if (isHangingOrder) OrderAccessStatus.HANGING_ORDER else OrderAccessStatus.OTHER,
        startWaitDate = this.startWaitDate,
        isConfirmed = this.isConfirmed,
        isConfirmedInMyQueue = this.isConfirmedInMyQueue,
        isConfirmedInMyPre = this.isConfirmedInMyPre,
        isCanGetOrder = this.isCanGetOrder,
        timeToStartAddress = timeToStartAddress,
        startAddressDateForPreOrder = this.startAddressDate.plusHours(this.serverTimeOffset.toLong()),
        startAddressDate = this.startAddressDate,
        driverStartAddressDate = this.driverStartAddressDate,
        isPreOrder = this.isPreOrder,
        isSpecialEquipmentOrder = this.isSpecialEquipmentOrder,
        isMarketOrder = this.isMarketOrder,
        orderMarket = orderMarket,
        route = this.route,
        isHandSum = false,
        useLeaseContract = this.useLeaseContract,
        serverTimeOffset = this.serverTimeOffset,
    )
}

/**
 * Access status comes from the stored status through toOrderAccessStatus instead of a flag, and
 * each stored route point is converted with toRoutePoint. Status still goes through valueOf by
 * name, so a stored name missing from OrderStatus throws here too.
 */
private fun CurrentOrderEntity.toRegularOrder(orderMarket: OrderMarket): RegularOrder {
    return RegularOrder(
        orderId = this.remoteId,
        status = OrderStatus.valueOf(this.status.name),
        statusDate = this.statusDate,
        acceptDate = this.acceptDate,
        orderAccessStatus = this.status.toOrderAccessStatus(),
        startWaitDate = this.startWaitDate,
        isConfirmed = this.isConfirmed,
        isConfirmedInMyQueue = this.isConfirmedInMyQueue,
        isConfirmedInMyPre = this.isConfirmedInMyPre,
        isCanGetOrder = true,
        timeToStartAddress = this.timeToStartAddress,
        startAddressDateForPreOrder = this.startAddressDate.plusHours(this.serverTimeOffset.toLong()),
        startAddressDate = this.startAddressDate,
        driverStartAddressDate = this.driverStartAddressDate,
        isPreOrder = this.isPreOrder,
        isSpecialEquipmentOrder = this.isSpecialEquipmentOrder,
        isMarketOrder = this.isMarketOrder,
        orderMarket = orderMarket,
        route = this.route.map { it.toRoutePoint() },
        isHandSum = this.isHandSum,
        useLeaseContract = this.useLeaseContract,
        serverTimeOffset = this.serverTimeOffset,
    )
}

/**
 * Reads only two fields: the time the first request was accepted, and whether the driver sent an
 * order accept request.
 */
private fun OrderResponse.toRegularOrderDelayedAccept(): RegularOrderDelayedAccept {
    return RegularOrderDelayedAccept(
        firstRequestAcceptedTime = this.firstRequestAcceptedTime,
        isDelayedRequestAccepted = this.driverSentOrderAcceptRequest
    )
}
