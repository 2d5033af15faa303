/*
 * List item carrying an order id and view type, plus a flag for special-transport orders that
 * defaults to false.
 */
package ru.zenrenix.www.ordershistory.ordershistorydetail.domain

import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

data class OrdersHistoryBundle(
        override val id: Long,
        override val typeId: Int,
        val isSpecialTransportOrder: Boolean = false
) : BaseListItem
