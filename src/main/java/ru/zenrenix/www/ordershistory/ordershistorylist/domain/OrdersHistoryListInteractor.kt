/*
 * State-holding contract for the orders history list. Its properties read snapshots of
 * OrdersHistoryState. Its observe and load methods return streams whose emissions also update that
 * state. sendOrdersHistoryReq accepts a null day.
 */
package ru.zenrenix.www.ordershistory.ordershistorylist.domain

import io.reactivex.Observable
import ru.zenrenix.www.core.data.ordershistory.OrderHistoryItem
import ru.zenrenix.www.core.domain.Interactor
import ru.zenrenix.www.core.domain.order.OrderSettings

internal interface OrdersHistoryListInteractor : Interactor<OrdersHistoryState> {
    var currentState: OrdersHistoryState

    var isLoadingInProgress: Boolean

    val isInetConnected: Boolean

    val orderHistoryDaysLength: Int

    val orderSettings: OrderSettings?

    fun loadOrdersHistory(): Observable<ArrayList<OrderHistoryItem>>

    fun sendOrdersHistoryReq(onDay: Int?)

    fun observeIsConnected(): Observable<Boolean>

    fun observeOrderHistoryDaysLength(): Observable<Int>

    fun observeOrderSettings(): Observable<OrderSettings>

    fun getServerTimeOffset(): Int

    fun getServerTimeZone(): Int
}
