/*
 * Immutable snapshot of the history list screen: loaded items, the filter and sort order applied
 * to them, the requested day, history length, loading flag, order settings, and connectivity,
 * which starts as true.
 */
package ru.zenrenix.www.ordershistory.ordershistorylist.domain

import ru.zenrenix.www.core.data.ordershistory.OrderHistoryItem
import ru.zenrenix.www.core.domain.order.OrderSettings

internal data class OrdersHistoryState(
    val historyItems: ArrayList<OrderHistoryItem> = ArrayList(),
    val filter: StateFilter = StateFilter.ALL,
    val order: TimeAmountOrder = TimeAmountOrder.TIME_DESCENDANT,
    val date: Int = 0,
    val historyDaysLength: Int = 0,
    val loadingInProgress: Boolean = false,
    val orderSettings: OrderSettings? = null,
    val connected: Boolean = true
) {
    /**
     * True only for filter ALL with newest-first time order, the constructor defaults.
     */
    fun isDefaultControls() = filter == StateFilter.ALL && order == TimeAmountOrder.TIME_DESCENDANT
}
