package ru.zenrenix.www.core.data.network.chat

import java.time.LocalDateTime

/** Who wrote a chat message to the driver. */
sealed class ChatResponseOpponent {
    object System : ChatResponseOpponent()
    data class Operator(val name: String) : ChatResponseOpponent()
    data class Driver(val name: String) : ChatResponseOpponent()
    data class Client(val name: String, val remoteId: Int) : ChatResponseOpponent()
}

/** A message to the driver; id is its id on the server, orderId the client's order (else null). */
data class ChatMessageResponse(
    val id: Int,
    val text: String,
    val opponent: ChatResponseOpponent,
    val orderId: Long?
)

/** The server has the driver's message uuid under the id. */
data class ChatConfirmationOfDeliveringMessageResponse(val uuid: String, val id: Int)

/** The client has read the driver's messages up to this id. */
data class ChatConfirmationOfClientReadMessageResponse(val maxReadMessageId: Int)

data class ChatClientHistoryMessageResponse(
    val id: Int,
    val text: String,
    val date: LocalDateTime,
    val isRead: Boolean,
    val isDelivered: Boolean,
    val isIncoming: Boolean
)

/** The messages of an order's chat with its client, both ways. */
data class ChatClientHistoryMessagesResponse(
    val orderId: Long,
    val client: ChatResponseOpponent.Client,
    val messages: List<ChatClientHistoryMessageResponse>
)
