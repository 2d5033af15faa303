package ru.zenrenix.www.ordershistory.ordershistorylist.presentation

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.ordershistory.ordershistorylist.domain.OrdersHistoryState
import ru.zenrenix.www.ordershistory.ordershistorylist.presentation.adapter.OrderHistoryOrderItem

internal interface OrdersHistoryListView : BaseView<OrdersHistoryState> {

    @AddToEndSingle
    fun renderList(list: List<OrderHistoryOrderItem>)

    /** The day's profit and orders of the list shown. */
    @AddToEndSingle
    fun renderHeader(profit: Float, count: Int, currency: String)

    /** The day (00:00 UTC of its date, unix seconds) and the filter and sort chosen. */
    @AddToEndSingle
    fun renderControls(state: OrdersHistoryState)

    @AddToEndSingle
    fun renderProgressVisibility(isVisible: Boolean)

    @AddToEndSingle
    fun renderEmptyVisibility(isVisible: Boolean)

    @OneExecution
    fun showFilter(state: OrdersHistoryState)

    /** A day to pick, from historyDaysLength days back until today. */
    @OneExecution
    fun showDatePicker(day: Int, historyDaysLength: Int)

    @OneExecution
    fun showDetail(orderId: Long)
}
