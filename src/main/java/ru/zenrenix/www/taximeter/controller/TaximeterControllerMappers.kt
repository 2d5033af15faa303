/*
 * Turns the server's current order and its parts into the Room entities kept for the taximeter,
 * and converts dates between the server's unset marker, MIN_DATE and Unix seconds. For example,
 * LocalDateTime.MIN becomes MIN_DATE, which toUnixSeconds turns into 0; any other date is read as
 * UTC. Statuses are carried over by enum name, so a status with no DBOrderStatus of the same name
 * makes valueOf throw.
 */
package ru.zenrenix.www.taximeter.controller

import java.time.LocalDateTime
import java.time.ZoneOffset
import ru.zenrenix.www.core.data.database.converter.map.DBRoutePoint
import ru.zenrenix.www.core.data.database.converter.order.DBOrderStatus
import ru.zenrenix.www.core.data.database.entity.order.CurrentCombineOrderPartEntity
import ru.zenrenix.www.core.data.database.entity.order.CurrentOrderEntity
import ru.zenrenix.www.core.data.network.order.CurrentOrderResponse
import ru.zenrenix.www.core.data.network.order.OrderPartResponse
import ru.zenrenix.www.core.presentation.taximeter.MIN_DATE

/** The order as stored for the user; its pick-up time is its first part's. */
internal fun CurrentOrderResponse.toCurrentOrderEntity(userId: Long) = CurrentOrderEntity(
    userId = userId,
    remoteId = orderId,
    status = DBOrderStatus.valueOf(status.name),
    statusDate = LocalDateTime.now(),
    startAddressDate = parts.firstOrNull()?.startAddressDate?.orMinDate() ?: MIN_DATE,
    isCombineOrder = parts.size > 1,
    startNavigatorForAcceptedOrder = startNavigatorForAcceptedOrder
)

/**
 * Each part keeps its parent order's id in orderId and its own id in remoteId. Route points are
 * copied in order with their coordinates and address, and an unset start-wait date becomes
 * MIN_DATE.
 */
internal fun OrderPartResponse.toCurrentCombineOrderPartEntity(parentOrderId: Int) = CurrentCombineOrderPartEntity(
    orderId = parentOrderId,
    remoteId = orderId,
    partIndex = partIndex,
    status = DBOrderStatus.valueOf(status.name),
    route = route.map { DBRoutePoint(it.latitude, it.longitude, it.address) },
    startAddress = startAddressFull,
    finishAddress = finishAddress,
    costForDriver = costForDriver,
    sum = sum,
    clientCommentForDriver = clientCommentForDriver,
    startWaitDate = startWaitDate.orMinDate()
)

/** Unset dates (LocalDateTime.MIN) are stored as the taximeter's MIN_DATE. */
private fun LocalDateTime.orMinDate(): LocalDateTime = if (this == LocalDateTime.MIN) MIN_DATE else this

/** Unix seconds; 0 for an unset date (as soon as possible). */
internal fun LocalDateTime.toUnixSeconds(): Int = if (this == MIN_DATE) 0 else toEpochSecond(ZoneOffset.UTC).toInt()
