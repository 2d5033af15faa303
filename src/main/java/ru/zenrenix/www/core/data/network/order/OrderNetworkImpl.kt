package ru.zenrenix.www.core.data.network.order

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.Charset
import java.time.LocalDateTime
import java.time.ZoneOffset
import javax.inject.Inject
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.core.data.network.BaseNetwork
import ru.zenrenix.www.core.domain.map.RoutePoint

class OrderNetworkImpl @Inject constructor(
    private val network: Network
) : BaseNetwork(), OrderNetwork {

    private val currentOrderSubject = PublishSubject.create<CurrentOrderResponse>()
    private val orderStatusSubject = PublishSubject.create<Pair<Int, OrderStateResponse>>()
    private val myPriorOrderIdsSubject = PublishSubject.create<List<Int>>()
    private val myQueueOrderIdsSubject = PublishSubject.create<List<Int>>()

    override fun observeCurrentOrder(): Observable<CurrentOrderResponse> = currentOrderSubject.hide()

    override fun observeOrderStatus(): Observable<Pair<Int, OrderStateResponse>> = orderStatusSubject.hide()

    override fun observeMyPriorOrderIds(): Observable<List<Int>> = myPriorOrderIdsSubject.hide()

    override fun observeMyQueueOrderIds(): Observable<List<Int>> = myQueueOrderIdsSubject.hide()

    override fun sendOrderStatus(orderId: Int, status: OrderStateResponse) {
        network.sendOrderStatus(orderId, status.ordinal.toByte())
    }

    /**
     * Layout: order id (int), status (byte), parts count (int), then each part: id (int), status
     * (byte), index (int), route points count (int) and each point's latitude, longitude (doubles)
     * and address (string), pick-up time (int, unix seconds, 0 as soon as possible), sum, cost for
     * the driver (floats), comment (string); after the parts, whether the order starts the automatic
     * navigator once it is accepted (byte). Strings are an int length and the bytes.
     */
    override fun receiveCurrentOrder(inBuffer: ByteArray) {
        val body = ByteBuffer.wrap(inBuffer).order(ByteOrder.LITTLE_ENDIAN)
        val orderId = body.int
        val status = OrderStateResponse.value(body.get().toInt())
        val parts = List(body.int) {
            val partId = body.int
            val partStatus = OrderStateResponse.value(body.get().toInt())
            val partIndex = body.int
            val route = List(body.int) { RoutePoint(body.double, body.double, body.getString()) }
            val time = body.int
            OrderPartResponse(
                orderId = partId,
                status = partStatus,
                partIndex = partIndex,
                route = route,
                startAddressFull = route.firstOrNull()?.address.orEmpty(),
                stopAddress = route.drop(1).dropLast(1).map { it.address },
                finishAddress = if (route.size > 1) route.last().address else "",
                startAddressDate = if (time == 0) LocalDateTime.MIN else LocalDateTime.ofEpochSecond(time.toLong(), 0, ZoneOffset.UTC),
                sum = body.float,
                costForDriver = body.float,
                clientCommentForDriver = body.getString()
            )
        }
        currentOrderSubject.onNext(CurrentOrderResponse(orderId, status, parts, startNavigatorForAcceptedOrder = body.get() == 1.toByte()))
    }

    /** Layout: order id (int), status (byte). */
    override fun receiveOrderStatus(inBuffer: ByteArray) {
        val body = ByteBuffer.wrap(inBuffer).order(ByteOrder.LITTLE_ENDIAN)
        orderStatusSubject.onNext(body.int to OrderStateResponse.value(body.get().toInt()))
    }

    /** Layout: count (int), then the order ids (ints). */
    override fun receiveMyOrderIds(isPrior: Boolean, inBuffer: ByteArray) {
        val body = ByteBuffer.wrap(inBuffer).order(ByteOrder.LITTLE_ENDIAN)
        val ids = List(body.int) { body.int }
        (if (isPrior) myPriorOrderIdsSubject else myQueueOrderIdsSubject).onNext(ids)
    }

    private fun ByteBuffer.getString(): String {
        val bytes = ByteArray(int)
        get(bytes)
        return String(bytes, Charset.forName(network.charsetName))
    }
}
