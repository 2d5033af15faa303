/*
 * Supplies the orders history list through the app's Network. sendOrdersHistoryReq sends requests,
 * and the answers arrive on the observable from loadOrdersHistory. Connection state and the number
 * of history days pass through unchanged.
 */
package ru.zenrenix.www.ordershistory.ordershistorylist.data

import io.reactivex.Observable
import java.util.TimeZone
import javax.inject.Inject
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.core.data.ordershistory.OrderHistoryItem

internal class OrdersHistoryListRepositoryImpl @Inject constructor(
    private val network: Network
) : OrdersHistoryListRepository {

    override fun loadOrdersHistory(): Observable<ArrayList<OrderHistoryItem>> =
        network.ordersHistoryNetwork.observeOrdersHistory()

    /** onDay is 00:00 UTC of the date: the server is asked for that whole day of this time zone. */
    override fun sendOrdersHistoryReq(onDay: Int) {
        // getOffset is in milliseconds and positive east of UTC. For example, at UTC+3 a day of
        // 86400 gives from = 86400 − 10800 = 75600, which is local midnight. The end is 24 hours
        // later.
        val from = onDay - TimeZone.getDefault().getOffset(onDay * 1000L) / 1000
        network.ordersHistoryNetwork.onRequest()
        network.sendOrdersHistoryReq(from, from + 24 * 60 * 60)
    }

    override fun getServerTimeOffset() = 0

    /**
     * rawOffset leaves out daylight saving, unlike the offset used in sendOrdersHistoryReq.
     */
    override fun getServerTimeZone() = TimeZone.getDefault().rawOffset / 1000

    override fun observeIsConnected(): Observable<Boolean> = network.observeIsConnected()

    override fun observeOrderHistoryDaysLength(): Observable<Int> =
        network.ordersHistoryNetwork.observeOrderHistoryDaysLength()
}
