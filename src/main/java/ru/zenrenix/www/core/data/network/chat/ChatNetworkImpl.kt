package ru.zenrenix.www.core.data.network.chat

import ru.zenrenix.www.Network.Network

/** The chat packets, heads 60–79 of Network.Head. */
class ChatNetworkImpl(private val network: Network) : ChatNetwork {

    override fun requireClientMessages(clientRemoteId: Int) {
        network.sendInt(Network.Head.CHAT_CLIENT_MESSAGES, clientRemoteId)
    }

    override fun sendMessagesStatusIsRead(id: Int) {
        network.sendInt(Network.Head.CHAT_READ, id)
    }
}
