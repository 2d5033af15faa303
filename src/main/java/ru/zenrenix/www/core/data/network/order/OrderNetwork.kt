package ru.zenrenix.www.core.data.network.order

import io.reactivex.Observable

/**
 * The driver's current order as the server sends it (the order, its status changes, the ids of his
 * prior and queue orders) and the driver's actions on it.
 */
interface OrderNetwork {

    fun observeCurrentOrder(): Observable<CurrentOrderResponse>

    /** Order id and its new status. */
    fun observeOrderStatus(): Observable<Pair<Int, OrderStateResponse>>

    fun observeMyPriorOrderIds(): Observable<List<Int>>

    fun observeMyQueueOrderIds(): Observable<List<Int>>

    /** The driver moves the order on (at the place, client inside, finished). */
    fun sendOrderStatus(orderId: Int, status: OrderStateResponse)

    fun receiveCurrentOrder(inBuffer: ByteArray)

    fun receiveOrderStatus(inBuffer: ByteArray)

    fun receiveMyOrderIds(isPrior: Boolean, inBuffer: ByteArray)
}
