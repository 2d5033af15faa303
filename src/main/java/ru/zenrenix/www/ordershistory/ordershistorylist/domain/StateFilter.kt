/*
 * Which orders the list keeps: all, completed only, or not completed.
 */
package ru.zenrenix.www.ordershistory.ordershistorylist.domain

internal enum class StateFilter {
    ALL, COMPLETED, CANCELED
}
