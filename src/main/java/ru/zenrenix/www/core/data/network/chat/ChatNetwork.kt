package ru.zenrenix.www.core.data.network.chat

interface ChatNetwork {

    /** Asks for the messages of the chat with the client of this server id. */
    fun requireClientMessages(clientRemoteId: Int)

    /** Tells the server that the driver has read the messages up to this one. */
    fun sendMessagesStatusIsRead(id: Int)
}
