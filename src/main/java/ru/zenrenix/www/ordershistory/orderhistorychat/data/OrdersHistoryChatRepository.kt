package ru.zenrenix.www.ordershistory.orderhistorychat.data

import io.reactivex.Observable
import javax.inject.Inject
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.core.data.network.chat.ChatClientHistoryMessagesResponse

/** The messages of the driver and the client of a past order, as the server keeps them. */
class OrdersHistoryChatRepository @Inject constructor(private val network: Network) {

    fun requestChat(orderId: Long) = network.sendInt(Network.Head.ORDER_CHAT_REQUEST, orderId.toInt())

    fun observeChat(): Observable<ChatClientHistoryMessagesResponse> = network.ordersHistoryNetwork.observeOrderChat()
}
