/*
 * Fetches one past order's chat: the server's answer for this order id is stored in the state,
 * which ends loading.
 */
package ru.zenrenix.www.ordershistory.orderhistorychat.domain

import io.reactivex.Observable
import ru.zenrenix.www.core.data.network.chat.ChatClientHistoryMessagesResponse
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.ordershistory.orderhistorychat.data.OrdersHistoryChatRepository

/** The chat of the past order item: asked of the server, then its answer. */
class OrdersHistoryChatModel(
    private val repository: OrdersHistoryChatRepository,
    private val item: Long,
    schedulers: RxSchedulers
) : BaseModel<OrdersHistoryChatState>(OrdersHistoryChatState(), schedulers) {

    /**
     * The request is sent each time the returned stream is subscribed, not when loadChat is
     * called. Answers for other order ids are dropped before they reach the state, and the state
     * is updated on the main scheduler.
     */
    fun loadChat(): Observable<ChatClientHistoryMessagesResponse> {
        return repository.observeChat()
            .doOnSubscribe { repository.requestChat(item) }
            .filter { it.orderId == item }
            .observeOn(schedulers.main())
            .doOnNext { chat -> updateState { copy(chat = chat, isLoading = false) } }
    }
}

/**
 * isLoading starts true and turns false with the first matching chat; chat stays null until then.
 */
data class OrdersHistoryChatState(
    val chat: ChatClientHistoryMessagesResponse? = null,
    val isLoading: Boolean = true
)
