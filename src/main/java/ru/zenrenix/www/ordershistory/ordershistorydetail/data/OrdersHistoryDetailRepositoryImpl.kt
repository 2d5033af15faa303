/*
 * Serves three repository interfaces over one Network. Requests go out as send calls, answers come
 * back on its observable streams, and several queries return fixed values.
 */
package ru.zenrenix.www.ordershistory.ordershistorydetail.data

import io.reactivex.Observable
import io.reactivex.Single
import java.util.TimeZone
import javax.inject.Inject
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.bill.orderbilldetail.domain.OrderBillDetailRepository
import ru.zenrenix.www.core.data.network.order.OrderSettingsResponse
import ru.zenrenix.www.core.data.ordershistory.OrderHistoryItem
import ru.zenrenix.www.core.domain.account.Account
import ru.zenrenix.www.core.domain.repository.OrderHistoryRepository

class OrdersHistoryDetailRepositoryImpl @Inject constructor(
    private val network: Network
) : OrdersHistoryDetailRepository, OrderHistoryRepository, OrderBillDetailRepository {

    /**
     * Answers to requestOrderHistoryById arrive here for any order; OrdersHistoryDetailModel
     * filters them by id.
     */
    override fun loadOrderDetailHistory(): Observable<OrderHistoryItem> = network.ordersHistoryNetwork.observeOrderHistory()

    /** The server offers no account operations of an order. */
    override fun observeAccountOperationsSettings(): Single<Boolean> = Single.just(false)

    override fun isUseMilesAndFeet() = false

    override fun getServerTimeOffset() = 0

    /**
     * This is the device zone's standard offset in seconds, without daylight saving: UTC+3 gives
     * 10800000 / 1000 = 10800.
     */
    override fun getServerTimeZone() = TimeZone.getDefault().rawOffset / 1000

    /**
     * The device clock, with no server offset applied.
     */
    override fun getCurrentTimeInMillis() = System.currentTimeMillis()

    override fun phoneConnectClientAndDriver(orderId: Int) = network.sendInt(Network.Head.CONNECT_CLIENT_AND_DRIVER, orderId)

    /**
     * The contract text comes back on observeLeaseContract.
     */
    override fun sendGetLeaseContract(orderId: Long, isCurrentOrder: Boolean) =
        network.sendGetLeaseContract(orderId.toInt(), isCurrentOrder)

    override fun observeLeaseContract(): Observable<String> = network.ordersHistoryNetwork.observeLeaseContract()

    /** A finished order's client may be rated, unless he did not come. */
    override fun canShowClientRating(state: Int, incoming: Boolean, clientAbsent: Boolean) = state == 2 && !clientAbsent

    override fun observeIsConnected(): Observable<Boolean> = network.observeIsConnected()

    override fun loadOrderSettings(): Observable<OrderSettingsResponse> = network.orderSettingsNetwork.observeOrderSettingsResponse()

    /**
     * Passes on the account lists that driverAccountsSubject emits, as they come.
     */
    override fun getAccounts(): Observable<List<Account>> = network.driverAccountsSubject.map { it }

    /**
     * Rating a past order is always allowed.
     */
    override fun isCanRateOrder() = true

    /**
     * Only sends the request; the answer arrives on loadOrderDetailHistory.
     */
    override fun requestOrderHistoryById(orderId: Long) = network.sendInt(Network.Head.ORDER_HISTORY_REQUEST, orderId.toInt())
}
