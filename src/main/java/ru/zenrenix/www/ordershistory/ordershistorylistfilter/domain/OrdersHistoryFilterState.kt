package ru.zenrenix.www.ordershistory.ordershistorylistfilter.domain

/** The filter sheet has no state of its own: its presenter holds the list's state that it edits. */
object OrdersHistoryFilterState
