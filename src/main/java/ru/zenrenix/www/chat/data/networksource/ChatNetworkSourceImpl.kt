/*
 * Wraps the two chat network calls in Completables, so a call is made only when subscribed and
 * again on each new subscription. An exception thrown by the call arrives as the Completable's
 * error.
 */
package ru.zenrenix.www.chat.data.networksource

import io.reactivex.Completable
import javax.inject.Inject
import ru.zenrenix.www.Network.Network

class ChatNetworkSourceImpl @Inject constructor(private val network: Network) : ChatNetworkSource {

    override fun getClientMessages(remoteId: Int): Completable =
        Completable.fromAction { network.chatNetwork.requireClientMessages(remoteId) }

    override fun setMessagesStatusIsRead(remoteId: Int): Completable =
        Completable.fromAction { network.chatNetwork.sendMessagesStatusIsRead(remoteId) }
}
