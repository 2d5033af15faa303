/*
 * Holds the route part of an order-history detail entry as an immutable list item, pairing the
 * order's addresses with an optional list of LatLng points.
 */
package ru.zenrenix.www.ordershistory.ordershistorydetail.domain

import java.util.ArrayList

import ru.zenrenix.www.core.data.ordershistory.OrderHistoryAddress
import ru.zenrenix.www.core.domain.location.LatLng
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

/**
 * Both lists default to null rather than empty, so readers must handle their absence.
 */
data class OrdersHistoryDetailRoute(
    override val id: Long,
    override val typeId: Int,

    val systemState: Byte = 0,
    val addresses: ArrayList<OrderHistoryAddress>? = null,
    val routeAfterClientInside: ArrayList<LatLng>? = null,

    val isLegacyMode: Boolean = true,
    val isCombined: Boolean = true,
    val isCombinedPart: Boolean = true,
    val isUsual: Boolean = true
) : BaseListItem
