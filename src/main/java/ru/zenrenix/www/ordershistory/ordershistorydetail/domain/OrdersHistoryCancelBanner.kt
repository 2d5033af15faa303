/*
 * List item for a cancellation banner; by default the order is marked not canceled and counted as
 * part of a combined order.
 */
package ru.zenrenix.www.ordershistory.ordershistorydetail.domain

import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

data class OrdersHistoryCancelBanner(
        override val id: Long,
        override val typeId: Int,
        val isOrderCanceled: Boolean = false,
        val isCombinedPart: Boolean = true,
) : BaseListItem {

}
