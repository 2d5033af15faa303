/*
 * Data-side contract for the orders history list: a stream of history lists, a day-based request
 * trigger, server time values, and connectivity and history-length streams.
 */
package ru.zenrenix.www.ordershistory.ordershistorylist.data

import io.reactivex.Observable
import ru.zenrenix.www.core.data.ordershistory.OrderHistoryItem

internal interface OrdersHistoryListRepository {

    fun loadOrdersHistory(): Observable<ArrayList<OrderHistoryItem>>
    fun sendOrdersHistoryReq(onDay: Int)
    fun getServerTimeOffset(): Int
    fun getServerTimeZone(): Int
    fun observeIsConnected(): Observable<Boolean>
    fun observeOrderHistoryDaysLength(): Observable<Int>
}
