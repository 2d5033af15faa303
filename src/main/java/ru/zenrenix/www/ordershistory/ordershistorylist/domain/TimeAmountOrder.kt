/*
 * Sort order by finish time or by computed profit, ascending or descending.
 */
package ru.zenrenix.www.ordershistory.ordershistorylist.domain

internal enum class TimeAmountOrder {
    TIME_ASCENDANT, TIME_DESCENDANT, AMOUNT_ASCENDANT, AMOUNT_DESCENDANT
}
