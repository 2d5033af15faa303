package ru.zenrenix.www.chat.data.networksource

import io.reactivex.Completable

interface ChatNetworkSource {

    /** Asks the server for the messages of the client's chat; they come back to ChatController. */
    fun getClientMessages(remoteId: Int): Completable

    /** Tells the server that the driver has read the messages up to this one. */
    fun setMessagesStatusIsRead(remoteId: Int): Completable
}
