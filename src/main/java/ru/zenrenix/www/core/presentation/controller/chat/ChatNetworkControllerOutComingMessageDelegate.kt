/*
 * Sends chat messages that the local database still marks as not delivered to the chat network,
 * for whichever user is current. observeOutComingMessages starts a fresh merge of four DAO streams
 * each time the user source emits, and drops the streams of the previous user. Each stream skips
 * empty lists and moves to the main thread. It then sends only ids that were missing from its
 * receiver's previous emission and records the whole emitted list in sendMessageCache. Sending
 * happens only inside doOnNext, so nothing is sent unless the returned Observable is subscribed.
 */
package ru.zenrenix.www.core.presentation.controller.chat

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.core.data.database.dao.chat.ChatClientDao
import ru.zenrenix.www.core.data.database.dao.chat.ChatDriverDao
import ru.zenrenix.www.core.data.database.dao.chat.ChatDriversDao
import ru.zenrenix.www.core.data.database.dao.chat.ChatOperatorDao
import ru.zenrenix.www.core.data.database.entity.chat.DriversOutComingMessageEntity
import ru.zenrenix.www.core.data.database.entity.chat.OperatorsOutComingMessageEntity
import ru.zenrenix.www.core.data.database.relation.ClientOutComingMessageRelation
import ru.zenrenix.www.core.data.database.relation.DriverOutComingMessageRelation
import ru.zenrenix.www.core.data.network.chat.ChatNetwork
import ru.zenrenix.www.core.data.usersource.UserSource

class ChatNetworkControllerOutComingMessageDelegate @Inject constructor(
        network: Network,
        private val chatOperatorDao: ChatOperatorDao,
        private val chatDriversDao: ChatDriversDao,
        private val chatDriverDao: ChatDriverDao,
        private val chatClientDao: ChatClientDao,
        private val userSource: UserSource
) {

    /**
     * The uuid joins a receiver code and a local message id with the divider. For example,
     * Operators (code 1) with id 42 gives "1_42", and Client (code 4) with id 7 gives "4_7".
     */
    companion object {
        const val OUT_COMING_MESSAGE_UUID_DIVIDER = "_"
        private const val OUT_COMING_MESSAGE_UUID_FORMAT = "%s$OUT_COMING_MESSAGE_UUID_DIVIDER%s"
    }

    private val chatNetwork: ChatNetwork = network.chatNetwork

    // Ids of the out coming messages already handed to the network, per receiver
    private val sendMessageCache: HashMap<ChatMessageReceiver, List<Long>> = hashMapOf<ChatMessageReceiver, List<Long>>().apply {
        // Every receiver starts with an empty list, so the requireNotNull lookups in the four
        // streams cannot fail.
        ChatMessageReceiver.values().forEach { put(it, listOf()) }
    }

    /**
     * switchMap disposes the previous user's merged streams when a new user arrives. The merged
     * DAO queries are subscribed on the io scheduler, while each stream's sending step runs on the
     * main thread.
     */
    fun observeOutComingMessages(): Observable<Any> {
        return userSource
                .observeUser()
                .switchMap {
                    Observable
                            .merge(
                                    getOperatorsNotDeliveredOutComingMessages(it.id),
                                    getDriversNotDeliveredOutComingMessages(it.id),
                                    getDriverNotDeliveredOutComingMessages(it.id),
                                    getClientNotDeliveredOutComingMessages(it.id)
                            )
                            .subscribeOn(Schedulers.io())
                }
    }


    /**
     * The doOnNext below runs on the main thread, so each read and write of sendMessageCache
     * happens on that one thread. Example: the first list [1, 2] sends 1 and 2 and caches [1, 2].
     * A later list [2, 3] sends only 3 and caches [2, 3].
     */
    private fun getOperatorsNotDeliveredOutComingMessages(userId: Long): Observable<List<OperatorsOutComingMessageEntity>> {
        return chatOperatorDao
                .getNotDeliveredOutComingMessages(userId)
                .filter { it.isNotEmpty() }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { operatorsOutComingMessageList ->

                    val cachedUuid = requireNotNull(sendMessageCache[ChatMessageReceiver.Operators])
                    // Only ids absent from the previous emission are sent, so a message that stays
                    // undelivered across emissions is not sent again.
                    val sendMessageList = operatorsOutComingMessageList.filter { !cachedUuid.contains(it.id) }

                    // The cache is replaced, not appended to, so an id that leaves the list and
                    // later comes back is sent again. Empty lists never get here because of the
                    // filter, so the cache keeps its last ids.
                    sendMessageCache[ChatMessageReceiver.Operators] = operatorsOutComingMessageList.map { it.id }

                    sendMessageList.forEach { operatorsOutComingMessage ->
                        val uuid = String.format(OUT_COMING_MESSAGE_UUID_FORMAT, ChatMessageReceiver.Operators.code, operatorsOutComingMessage.id)
                        // Non-client messages carry orderId -1. The receiver value is the enum's
                        // oldSenderName, and the call's result is not used.
                        chatNetwork.sendMessage(
                                messageUUID = uuid,
                                senderType = ChatMessageReceiver.Operators.code,
                                senderName = ChatMessageReceiver.Operators.senderName,
                                receiver = ChatMessageReceiver.Operators.oldSenderName,
                                orderId = -1,
                                text = operatorsOutComingMessage.text
                        )
                    }

                }
    }

    /**
     * Follows the same dedupe and send steps as the operators stream, under the Drivers cache
     * entry and code.
     */
    private fun getDriversNotDeliveredOutComingMessages(userId: Long): Observable<List<DriversOutComingMessageEntity>> {
        return chatDriversDao
                .getNotDeliveredOutComingMessages(userId)
                .filter { it.isNotEmpty() }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { driversOutComingMessageList ->

                    val cachedUuid = requireNotNull(sendMessageCache[ChatMessageReceiver.Drivers])
                    val sendMessageList = driversOutComingMessageList.filter { !cachedUuid.contains(it.id) }

                    sendMessageCache[ChatMessageReceiver.Drivers] = driversOutComingMessageList.map { it.id }

                    sendMessageList.forEach { driversOutComingMessage ->
                        val uuid = String.format(OUT_COMING_MESSAGE_UUID_FORMAT, ChatMessageReceiver.Drivers.code, driversOutComingMessage.id)
                        chatNetwork.sendMessage(
                                messageUUID = uuid,
                                senderType = ChatMessageReceiver.Drivers.code,
                                senderName = ChatMessageReceiver.Drivers.senderName,
                                receiver = ChatMessageReceiver.Drivers.oldSenderName,
                                orderId = -1,
                                text = driversOutComingMessage.text
                        )
                    }

                }
    }

    /**
     * Ids come from the entity inside the relation, and senderName is the related driver's name
     * instead of the enum's senderName.
     */
    private fun getDriverNotDeliveredOutComingMessages(userId: Long): Observable<List<DriverOutComingMessageRelation>> {
        return chatDriverDao
                .getNotDeliveredOutComingMessages(userId)
                .filter { it.isNotEmpty() }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { driverOutComingMessageList ->

                    val cachedUuid = requireNotNull(sendMessageCache[ChatMessageReceiver.Driver])
                    val sendMessageList = driverOutComingMessageList.filter { !cachedUuid.contains(it.driverOutComingMessageEntity.id) }

                    sendMessageCache[ChatMessageReceiver.Driver] = driverOutComingMessageList.map { it.driverOutComingMessageEntity.id }

                    sendMessageList.forEach { driverOutComingMessageRelation ->
                        val uuid = String.format(OUT_COMING_MESSAGE_UUID_FORMAT, ChatMessageReceiver.Driver.code, driverOutComingMessageRelation.driverOutComingMessageEntity.id)
                        chatNetwork.sendMessage(
                                messageUUID = uuid,
                                senderType = ChatMessageReceiver.Driver.code,
                                senderName = driverOutComingMessageRelation.driver.name,
                                receiver = ChatMessageReceiver.Driver.oldSenderName,
                                orderId = -1,
                                text = driverOutComingMessageRelation.driverOutComingMessageEntity.text
                        )
                    }

                }
    }

    /**
     * Client messages are the only ones that send a real order id, taken from the stored entity
     * and converted with toInt.
     */
    private fun getClientNotDeliveredOutComingMessages(userId: Long): Observable<List<ClientOutComingMessageRelation>> {
        return chatClientDao
                .getNotDeliveredOutComingMessages(userId)
                .filter { it.isNotEmpty() }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { clientOutComingMessageList ->

                    val cachedUuid = requireNotNull(sendMessageCache[ChatMessageReceiver.Client])
                    val sendMessageList = clientOutComingMessageList.filter { !cachedUuid.contains(it.clientOutComingMessageEntity.id) }

                    sendMessageCache[ChatMessageReceiver.Client] = clientOutComingMessageList.map { it.clientOutComingMessageEntity.id }

                    sendMessageList.forEach { clientOutComingMessageRelation ->
                        val uuid = String.format(OUT_COMING_MESSAGE_UUID_FORMAT, ChatMessageReceiver.Client.code, clientOutComingMessageRelation.clientOutComingMessageEntity.id)
                        chatNetwork.sendMessage(
                                messageUUID = uuid,
                                senderType = ChatMessageReceiver.Client.code,
                                senderName = ChatMessageReceiver.Client.senderName,
                                receiver = ChatMessageReceiver.Client.oldSenderName,
                                orderId = clientOutComingMessageRelation.clientOutComingMessageEntity.orderId.toInt(),
                                text = clientOutComingMessageRelation.clientOutComingMessageEntity.text
                        )
                    }

                }
    }
}
