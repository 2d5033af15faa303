/*
 * The view contract for the past-order chat screen.
 */
package ru.zenrenix.www.ordershistory.orderhistorychat.presentation

import moxy.viewstate.strategy.alias.AddToEndSingle
import ru.zenrenix.www.core.data.network.chat.ChatClientHistoryMessagesResponse
import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.ordershistory.orderhistorychat.domain.OrdersHistoryChatState

/**
 * With AddToEndSingle, Moxy keeps only the latest renderChat call and replays it when a view
 * attaches again.
 */
interface OrdersHistoryChatView : BaseView<OrdersHistoryChatState> {

    /** The chat, or null while it loads. */
    @AddToEndSingle
    fun renderChat(chat: ChatClientHistoryMessagesResponse?)
}
