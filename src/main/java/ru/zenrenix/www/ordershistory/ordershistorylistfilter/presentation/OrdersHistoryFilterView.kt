package ru.zenrenix.www.ordershistory.ordershistorylistfilter.presentation

interface OrdersHistoryFilterView {

    /** Marks the filter and the sort of the presenter's state. */
    fun renderContentValues()
}
