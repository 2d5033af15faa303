/*
 * Converts four order sources (a stored current order, a stored combine-order part, a network
 * order and a network order part) into the single OrderInfoMenuOrder model, and copies a taximeter
 * script button into the order-domain button type. Each source's status enum is mapped to
 * OrderStatus by name through valueOf, which throws IllegalArgumentException if OrderStatus lacks
 * that name. Sources without an accept date get LocalDateTime.MIN.
 */
package ru.zenrenix.www.order.core.data.orderinfomenu

import java.time.LocalDateTime
import ru.zenrenix.www.core.data.database.entity.order.CurrentCombineOrderPartEntity
import ru.zenrenix.www.core.data.database.entity.order.CurrentOrderEntity
import ru.zenrenix.www.core.data.network.order.OrderPartResponse
import ru.zenrenix.www.core.data.network.order.OrderResponse
import ru.zenrenix.www.core.domain.order.OrderAccessStatus
import ru.zenrenix.www.core.domain.order.OrderStatus
import ru.zenrenix.www.core.domain.order.toOrderAccessStatus
import ru.zenrenix.www.core.presentation.taximeter.AppTaximeterTariffScriptButton
import ru.zenrenix.www.order.core.data.toRoutePoint
import ru.zenrenix.www.order.core.domain.OrderTariffScriptButton
import ru.zenrenix.www.order.core.domain.orderinfomenu.OrderInfoMenuOrder

/**
 * A stored order is the only source that keeps its accept date and last operator contact.
 * canAddHandSum is the negation of isHandSum, so an order already marked as hand sum cannot take
 * another. isPreOrder comes from isConfirmed.
 */
private fun CurrentOrderEntity.toOrderInfoMenuOrder(): OrderInfoMenuOrder {
    return OrderInfoMenuOrder(
        id = remoteId,
        orderAccessStatus = status.toOrderAccessStatus(),
        status = OrderStatus.valueOf(status.name),
        isPreOrder = isConfirmed,
        isMarketOrder = isMarketOrder,
        isCombineOrder = isCombineOrder,
        isCombinePart = false,
        route = route.map { it.toRoutePoint() },
        acceptTime = acceptDate,
        useLeaseContract = useLeaseContract,
        canAddHandSum = !isHandSum,
        useSeparateAccount = useSeparateAccount,
        lastConnectToOperatorDate = lastConnectToOperatorDate
    )
}

/**
 * A stored part is always reported as a confirmed piece of a combine order and never as a market
 * order. lastConnectToOperatorDate is omitted, so the model's default applies.
 */
private fun CurrentCombineOrderPartEntity.toOrderInfoMenuOrder(): OrderInfoMenuOrder {
    return OrderInfoMenuOrder(
        id = remoteId,
        orderAccessStatus = status.toOrderAccessStatus(),
        status = OrderStatus.valueOf(status.name),
        isPreOrder = true,
        isMarketOrder = false,
        isCombineOrder = true,
        isCombinePart = true,
        route = route.map { it.toRoutePoint() },
        acceptTime = LocalDateTime.MIN,
        useLeaseContract = useLeaseContract,
        canAddHandSum = true,
        useSeparateAccount = useSeparateAccount,
    )
}

/**
 * The caller decides the access status; for example, isHangingOrder = true gives HANGING_ORDER
 * whatever the response status. The route is passed through unconverted.
 */
internal fun OrderResponse.toOrderInfoMenuOrder(
    isHangingOrder: Boolean, isCombineOrderPart: Boolean
): OrderInfoMenuOrder {
    return OrderInfoMenuOrder(
        id = orderId,
        orderAccessStatus = if (isHangingOrder) OrderAccessStatus.HANGING_ORDER else OrderAccessStatus.OTHER,
        status = OrderStatus.valueOf(this.status.name),
        isPreOrder = isConfirmed,
        isMarketOrder = isMarketOrder,
        isCombineOrder = isCombineOrder,
        isCombinePart = isCombineOrderPart,
        route = route,
        acceptTime = LocalDateTime.MIN,
        useLeaseContract = useLeaseContract,
        canAddHandSum = true,
        useSeparateAccount = useSeparateAccount,
    )
}

/**
 * The part is flagged isCombinePart, yet isCombineOrder, isPreOrder and isMarketOrder are all
 * false, and the access status is fixed at OTHER.
 */
private fun OrderPartResponse.toOrderInfoMenuOrder(): OrderInfoMenuOrder {
    return OrderInfoMenuOrder(
        id = orderId,
        orderAccessStatus = OrderAccessStatus.OTHER,
        status = OrderStatus.valueOf(this.status.name),
        isPreOrder = false,
        isMarketOrder = false,
        isCombineOrder = false,
        isCombinePart = true,
        route = route,
        acceptTime = LocalDateTime.MIN,
        useLeaseContract = useLeaseContract,
        canAddHandSum = true,
        useSeparateAccount = useSeparateAccount,
    )
}

/**
 * Copies the name, the long-click flag and the action one to one.
 */
internal fun AppTaximeterTariffScriptButton.toOrderTariffScriptButton(): OrderTariffScriptButton {
    return OrderTariffScriptButton(
        name = name,
        isLongClickable = isLongClickable,
        action = action,
    )
}
