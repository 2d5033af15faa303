/*
 * Declares the data operations used by the order-history detail code: Rx streams for the order
 * item, lease-contract text, connectivity, order settings and accounts, a Single for
 * account-operation settings, and plain synchronous calls for distance units, server time, rating
 * permission and triggering requests.
 */
package ru.zenrenix.www.ordershistory.ordershistorydetail.data

import io.reactivex.Observable
import io.reactivex.Single
import ru.zenrenix.www.core.data.network.order.OrderSettingsResponse
import ru.zenrenix.www.core.data.ordershistory.OrderHistoryItem
import ru.zenrenix.www.core.domain.account.Account

interface OrdersHistoryDetailRepository {
    fun loadOrderDetailHistory(): Observable<OrderHistoryItem>

    fun observeAccountOperationsSettings(): Single<Boolean>

    fun isUseMilesAndFeet(): Boolean

    fun getServerTimeOffset(): Int

    fun getServerTimeZone(): Int

    fun getCurrentTimeInMillis(): Long

    fun phoneConnectClientAndDriver(orderId: Int)

    /**
     * Returns nothing; in this interface, lease-contract text is exposed only through the string
     * stream of observeLeaseContract.
     */
    fun sendGetLeaseContract(orderId: Long, isCurrentOrder: Boolean)

    fun observeLeaseContract(): Observable<String>

    fun canShowClientRating(state: Int, incoming: Boolean, clientAbsent: Boolean): Boolean

    fun observeIsConnected(): Observable<Boolean>

    fun loadOrderSettings(): Observable<OrderSettingsResponse>

    fun getAccounts(): Observable<List<Account>>

    fun isCanRateOrder(): Boolean

    fun requestOrderHistoryById(orderId: Long)
}
