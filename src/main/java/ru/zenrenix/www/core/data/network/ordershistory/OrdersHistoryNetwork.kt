package ru.zenrenix.www.core.data.network.ordershistory

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.nio.ByteBuffer
import ru.zenrenix.www.core.data.network.NetworkSubject
import ru.zenrenix.www.core.data.network.chat.ChatClientHistoryMessagesResponse
import ru.zenrenix.www.core.data.network.zone.LatLng
import ru.zenrenix.www.core.data.ordershistory.OrderHistoryAddress
import ru.zenrenix.www.core.data.ordershistory.OrderHistoryItem

/** The driver's past orders as the server sends them (Network.Head.ORDERS_HISTORY). */
class OrdersHistoryNetwork {

    private val ordersHistorySubject = NetworkSubject<ArrayList<OrderHistoryItem>>()

    private val historyDaysSubject = NetworkSubject<Int>()

    /** The last answer, then each new one; none between a request and its answer. */
    fun observeOrdersHistory(): Observable<ArrayList<OrderHistoryItem>> = ordersHistorySubject.observeValue()

    fun observeOrderHistoryDaysLength(): Observable<Int> = historyDaysSubject.observeValue()

    fun onRequest() = ordersHistorySubject.onClear()

    private val orderHistorySubject = NetworkSubject<OrderHistoryItem>()

    private val leaseContractSubject = PublishSubject.create<String>()

    /** The order last asked for by its id (Network.Head.ORDER_HISTORY). */
    fun observeOrderHistory(): Observable<OrderHistoryItem> = orderHistorySubject.observeValue()

    /** Each contract the server sends from now on. */
    fun observeLeaseContract(): Observable<String> = leaseContractSubject.hide()

    /** One order, as in receiveOrdersHistory. */
    fun receiveOrderHistory(body: ByteBuffer) = orderHistorySubject.onNext(readOrder(body))

    private val orderChatSubject = PublishSubject.create<ChatClientHistoryMessagesResponse>()

    fun observeOrderChat(): Observable<ChatClientHistoryMessagesResponse> = orderChatSubject.hide()

    /** The chat of a past order, read as ChatNetworkImpl.readClientHistory reads CHAT_CLIENT_HISTORY. */
    fun receiveOrderChat(chat: ChatClientHistoryMessagesResponse) = orderChatSubject.onNext(chat)

    /** The lease contract of an order: its text. */
    fun receiveLeaseContract(body: ByteBuffer) = leaseContractSubject.onNext(readString(body))

    /**
     * History days (int), count (int), then each order: id (int), state (byte: 2 finished, else
     * cancelled), sum (float), pick-up, destination (strings), pick-up and finish time (ints, unix s),
     * client, client phone, tariff, comment (strings), cash, cashless, bonus, bank-card sums (floats),
     * pay system (int), currency (string), accept, at-place and client-inside times (ints), then
     * count (int) of addresses, each name (string), latitude, longitude (doubles), kind (byte,
     * OrderHistoryAddress.AddressType), then whether the order has chat messages (byte) and its
     * taximeter bill (string: rows "text;value;sum" between "/"), whether it has a lease contract (byte),
     * the client type (byte: 0 a company, else a private client), the client's rating (float, 0 none).
     */
    fun receiveOrdersHistory(body: ByteBuffer) {
        val historyDays = body.int
        val orders = ArrayList<OrderHistoryItem>()
        repeat(body.int) { orders.add(readOrder(body)) }
        historyDaysSubject.onNext(historyDays)
        ordersHistorySubject.onNext(orders)
    }

    private fun readOrder(body: ByteBuffer): OrderHistoryItem {
        val id = body.int.toLong()
        val systemState = body.get()
        val amount = body.float
        val sourceAddress = readString(body)
        val destAddress = readString(body)
        val sourceTime = body.int
        val finishTime = body.int
        val customer = readString(body)
        val clientPhone = readString(body)
        val counterTariff = readString(body)
        val comments = readString(body)
        val cashSum = body.float
        val cashlessSum = body.float
        val bonusSum = body.float
        val bankCardSum = body.float
        val paymentPaySystem = body.int
        val currency = readString(body)
        val movingToSourceAddressTime = body.int
        val atPlaceTime = body.int
        val clientInsideTime = body.int
        val addresses = ArrayList<OrderHistoryAddress>()
        repeat(body.int) {
            val name = readString(body)
            val coordinates = LatLng(body.double, body.double)
            addresses.add(OrderHistoryAddress(name, coordinates, OrderHistoryAddress.AddressType.values()[body.get().toInt()]))
        }
        val hasChatMessages = body.get() == 1.toByte()
        val taximeterBill = readString(body)
        val useClientAgreement = body.get() == 1.toByte()
        val clientType = body.get()
        val clientRating = body.float.takeIf { it > 0 }
        return OrderHistoryItem(
            id = id, systemState = systemState, amount = amount, sourceAddress = sourceAddress,
            destAddress = destAddress, sourceTime = sourceTime, finishTime = finishTime, customer = customer,
            clientPhone = clientPhone, counterTariff = counterTariff, comments = comments, cashSum = cashSum,
            cashlessSum = cashlessSum, bonusSum = bonusSum, bankCardSum = bankCardSum,
            paymentPaySystem = paymentPaySystem, currency = currency, cashless = cashlessSum > 0,
            movingToSourceAddressTime = movingToSourceAddressTime, atPlaceTime = atPlaceTime,
            clientInsideTime = clientInsideTime, addrsAndCoords = addresses,
            hasChatMessages = hasChatMessages, taximeterBill = taximeterBill,
            useClientAgreement = useClientAgreement, clientType = clientType, clientRating = clientRating
        )
    }

    private fun readString(body: ByteBuffer): String {
        val bytes = ByteArray(body.int)
        body.get(bytes)
        return String(bytes, Charsets.UTF_8)
    }
}
