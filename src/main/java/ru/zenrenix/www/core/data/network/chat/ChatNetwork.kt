package ru.zenrenix.www.core.data.network.chat

import io.reactivex.Observable

interface ChatNetwork {

    /** Asks for the messages of the chat with the client of this server id. */
    fun requireClientMessages(clientRemoteId: Int)

    /** Tells the server that the driver has read the messages up to this one. */
    fun sendMessagesStatusIsRead(id: Int)

    /** Tells the server that the message of this id has reached the driver. */
    fun sendMessagesStatusIsDelivered(id: Int)

    /** Sends the driver's message; the server confirms it by its uuid. */
    fun sendMessage(messageUUID: String, senderType: Int, senderName: String, receiver: String, orderId: Int, text: String)

    fun observeMessage(): Observable<ChatMessageResponse>

    fun observeClientHistoryMessages(): Observable<ChatClientHistoryMessagesResponse>

    fun observeConfirmationOfDeliveringMessage(): Observable<ChatConfirmationOfDeliveringMessageResponse>

    fun observeConfirmationOfClientReadMessages(): Observable<ChatConfirmationOfClientReadMessageResponse>
}
