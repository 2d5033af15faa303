/*
 * Turns chat events pushed by the network layer into local database rows and, for newly received
 * messages, into a broadcast that asks the app to show a notification. Each of the four public
 * observe methods wraps one stream from chatNetwork, runs a per-event handler as a Completable and
 * exposes the result as Observable<Unit>, so every stream must be subscribed separately for its
 * events to be processed. Incoming messages are checked by message id against the opponent's own
 * table, and only a newly stored one produces a notification payload. Delivery confirmations, read
 * confirmations and client history only insert or update stored rows.
 */
package ru.zenrenix.www.core.presentation.controller.chat

import android.content.Context
import android.content.Intent
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Optional
import javax.inject.Inject
import ru.zenrenix.www.Core
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.Preferences
import ru.zenrenix.www.R
import ru.zenrenix.www.ServerSettings
import ru.zenrenix.www.core.data.database.dao.ClientDao
import ru.zenrenix.www.core.data.database.dao.DriverDao
import ru.zenrenix.www.core.data.database.dao.OperatorDao
import ru.zenrenix.www.core.data.database.dao.chat.ChatClientDao
import ru.zenrenix.www.core.data.database.dao.chat.ChatDriverDao
import ru.zenrenix.www.core.data.database.dao.chat.ChatDriversDao
import ru.zenrenix.www.core.data.database.dao.chat.ChatOperatorDao
import ru.zenrenix.www.core.data.database.dao.chat.ChatSystemDao
import ru.zenrenix.www.core.data.network.chat.ChatClientHistoryMessagesResponse
import ru.zenrenix.www.core.data.network.chat.ChatConfirmationOfClientReadMessageResponse
import ru.zenrenix.www.core.data.network.chat.ChatConfirmationOfDeliveringMessageResponse
import ru.zenrenix.www.core.data.network.chat.ChatMessageResponse
import ru.zenrenix.www.core.data.network.chat.ChatNetwork
import ru.zenrenix.www.core.data.network.chat.ChatResponseOpponent
import ru.zenrenix.www.core.data.usersource.UserSource
import ru.zenrenix.www.core.presentation.notification.receiver.NotificationChatMessage
import ru.zenrenix.www.core.presentation.notification.receiver.NotificationChatOpponent
import ru.zenrenix.www.misc.TaximeterState

/**
 * Each opponent kind has its own chat DAO for message rows and a separate DAO that resolves the
 * opponent record; chatDriversDao is used only for delivery confirmations addressed to the Drivers
 * receiver.
 */
class ChatControllerIncomingMessageDelegate @Inject constructor(
    @ApplicationContext private val context: Context,
    network: Network,
    private val chatSystemDao: ChatSystemDao,
    private val chatOperatorDao: ChatOperatorDao,
    private val chatDriverDao: ChatDriverDao,
    private val chatDriversDao: ChatDriversDao,
    private val chatClientDao: ChatClientDao,
    private val operatorDao: OperatorDao,
    private val driverDao: DriverDao,
    private val clientDao: ClientDao,
    private val userSource: UserSource,
) {
    /**
     * Resolved once at construction and shared by all observe methods.
     */
    private val chatNetwork = network.chatNetwork

    fun observeIncomingMessages(): Observable<Unit> {
        // flatMapCompletable processes each message's chain independently, and the resulting
        // Observable emits no items; any error from a handler or DAO ends the whole stream, so the
        // caller must resubscribe to keep receiving messages.
        return chatNetwork.observeMessage()
            .flatMapCompletable { message ->
                handleIncomingMessage(message)
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMapCompletable { notification ->
                        chatNetwork.sendMessagesStatusIsDelivered(message.id)
                        // The delivery acknowledgement just above is sent for every message that
                        // reaches this point, duplicates included, and it runs on the main thread
                        // because of the preceding observeOn.
                        if (notification.isPresent) {
                            // The Boolean tells the notification whether the user may reply from
                            // it.
                            val (notificationOpponent, isCanSendMessage) = notification.get()
                            handleNotification(message, notificationOpponent, isCanSendMessage)
                        } else {
                            // An empty Optional means the message was already stored, so nothing
                            // is shown again.
                            Completable.complete()
                        }
                    }
            }
            .toObservable()
    }

    /**
     * Each history response is merged into the client chat table by handleClientHistoryMessages.
     */
    fun observeClientHistoryMessages(): Observable<Unit> {
        return chatNetwork.observeClientHistoryMessages()
            .flatMapCompletable(::handleClientHistoryMessages)
            .toObservable()
    }

    /**
     * Each confirmation marks one locally sent message as delivered.
     */
    fun observeConfirmationOfDeliveringMessage(): Observable<Unit> {
        return chatNetwork.observeConfirmationOfDeliveringMessage()
            .flatMapCompletable(::handleConfirmationOfDeliveringMessage)
            .toObservable()
    }

    /**
     * Each confirmation marks the client's outgoing messages as read.
     */
    fun observeConfirmationOfClientReadMessages(): Observable<Unit> {
        return chatNetwork.observeConfirmationOfClientReadMessages()
            .flatMapCompletable(::handleConfirmationOfClientReadMessages)
            .toObservable()
    }

    /**
     * Runs synchronously on whatever scheduler subscribes, since none is set here. The reply flag
     * is false for System, true for Operator and Client, and follows
     * ServerSettings.isDriverMessages() for Driver.
     */
    private fun handleIncomingMessage(
        message: ChatMessageResponse
    ): Single<Optional<Pair<NotificationChatOpponent, Boolean>>> {
        return Single.fromCallable {
            // Every stored row is stamped with the current user's id.
            val currentUserId = userSource.user.id
            val notification = when (val opponent = message.opponent) {
                is ChatResponseOpponent.System -> {
                    // A message whose id is already in this table is skipped and yields null.
                    if (chatSystemDao.getIncomingMessage(message.id) == null) {
                        chatSystemDao.insertIncomingMessage(
                            message = message.toSystemIncomingMessageEntity(currentUserId),
                        )

                        val name = context.getString(R.string.opponent_name_system)
                        NotificationChatOpponent.System(name) to false
                    } else {
                        null
                    }
                }

                is ChatResponseOpponent.Operator -> {
                    // The operator is looked up by name before the duplicate check, so the lookup
                    // runs even for a repeated message; the notification shows a fixed localized
                    // name rather than opponent.name.
                    val operatorById = operatorDao.getOperatorInstance(opponent.name)
                    val existedMessage = chatOperatorDao.getIncomingMessage(message.id)

                    if (existedMessage == null) {
                        chatOperatorDao.insertIncomingMessage(
                            message = message.toOperatorIncomingMessageEntity(
                                currentUserId,
                                operatorById.id,
                            ),
                        )

                        val name = context.getString(R.string.opponent_name_disp)
                        NotificationChatOpponent.Operator(name) to true
                    } else {
                        null
                    }
                }

                is ChatResponseOpponent.Driver -> {
                    // The driver row's id is stored with the message and carried into the
                    // notification together with the sender's raw name.
                    val driverById = driverDao.getDriverInstance(opponent.name)
                    val existedMessage = chatDriverDao.getIncomingMessage(message.id)

                    if (existedMessage == null) {
                        chatDriverDao.insertIncomingMessage(
                            message = message.toDriverIncomingMessageEntity(
                                currentUserId,
                                driverById.id,
                            ),
                        )

                        val driverName = opponent.name
                        // Replying from the notification is allowed only when the server setting
                        // for driver messages is on.
                        NotificationChatOpponent.Driver(driverById.id, driverName) to
                                ServerSettings.isDriverMessages()
                    } else {
                        null
                    }
                }

                is ChatResponseOpponent.Client -> {
                    // Clients are resolved by both name and remoteId, and the remoteId is also
                    // passed to the notification.
                    val clientById = clientDao.getClientInstance(
                        name = opponent.name,
                        remoteId = opponent.remoteId,
                    )
                    val existedMessage = chatClientDao.getIncomingMessage(message.id)

                    if (existedMessage == null) {
                        chatClientDao.insertIncomingMessage(
                            message = message.toClientIncomingMessageEntity(
                                currentUserId,
                                clientById.id,
                            ),
                        )

                        val clientName = opponent.name
                        NotificationChatOpponent.Client(
                            clientById.id,
                            clientName,
                            opponent.remoteId,
                        ) to true
                    } else {
                        null
                    }
                }
            }

            // Duplicate branches produce null, which is wrapped because an RxJava Single cannot
            // emit null.
            Optional.ofNullable(notification)
        }
    }

    /**
     * Text containing "coords" anywhere is replaced by a localized string, so a message such as
     * "coords 55.7 37.6" is shown as that string instead of the raw text.
     */
    private fun handleNotification(
        message: ChatMessageResponse,
        notificationOpponent: NotificationChatOpponent,
        isCanSendMessage: Boolean,
    ) = Completable.fromAction {
        val messageContains = if (message.text.contains("coords")) {
            context.getString(R.string.coords)
        } else {
            message.text
        }

        // System messages notify only while the taximeter is not Started, driver messages follow
        // the user's preference, and operator and client messages always notify.
        val isSendNotification = if (notificationOpponent is NotificationChatOpponent.System) {
            Core.getTaximeterData().state != TaximeterState.Started
        } else if (notificationOpponent is NotificationChatOpponent.Driver) {
            isNotifyDriverIncomingMessage()
        } else {
            true
        }

        if (isSendNotification) {
            sendBroadcastShowNotification(
                message.toNotificationChatMessage(
                    messageText = messageContains,
                    notificationOpponent = notificationOpponent,
                    isCanSendMessage = isCanSendMessage,
                )
            )
        }
    }

    /**
     * Incoming and outgoing messages are handled separately. For each side the DAO returns the
     * rows already stored among the response's ids, and only the rest are inserted; for example,
     * incoming ids 5, 6 and 7 with 6 already stored insert only 5 and 7.
     */
    private fun handleClientHistoryMessages(
        response: ChatClientHistoryMessagesResponse
    ) = Completable.fromAction {
        val currentUserId = userSource.user.id
        val orderId = response.orderId
        val clientById = clientDao.getClientInstance(
            name = response.client.name,
            remoteId = response.client.remoteId,
        )

        // Holds message objects, not ids; an empty list skips the query entirely.
        val messageIds = response.messages.filter { it.isIncoming }
        if (messageIds.isNotEmpty()) {
            val existedIncomingMessageIds = chatClientDao.getIncomingMessages(
                currentUserId,
                clientById.id,
                orderId,
                messageIds.map { it.id },
            ).map { it.remoteId }

            val incomingMessages = messageIds.filter {
                it.id !in existedIncomingMessageIds
            }.map {
                it.toClientIncomingMessageEntity(
                    currentUserId,
                    clientById.id,
                    orderId,
                )
            }

            // Skips the insert when every incoming message was already stored.
            if (incomingMessages.isNotEmpty()) {
                chatClientDao.insertIncomingMessages(incomingMessages)
            }
        }

        // Outgoing messages get the same existing-id check against the outgoing table.
        val messageOutIds = response.messages.filter { !it.isIncoming }
        if (messageOutIds.isNotEmpty()) {
            val existedOutComingMessageIds = chatClientDao.getOutComingMessages(
                currentUserId,
                clientById.id,
                orderId,
                messageOutIds.map { it.id },
            ).map { it.remoteId }

            val outcomingMessages = messageOutIds.filter {
                it.id !in existedOutComingMessageIds
            }.map {
                it.toClientOutComingMessageEntity(
                    currentUserId,
                    clientById.id,
                    orderId,
                )
            }

            // Skips the insert when every outgoing message was already stored.
            if (outcomingMessages.isNotEmpty()) {
                chatClientDao.insertOutComingMessages(outcomingMessages)
            }
        }
    }

    /**
     * The uuid is read as "<receiverCode>_<localId>", for example "3_120" gives code 3 and local
     * id 120. A uuid whose parts are not numeric makes toInt or toLong throw, which fails this
     * Completable and ends the observe stream.
     */
    private fun handleConfirmationOfDeliveringMessage(
        response: ChatConfirmationOfDeliveringMessageResponse
    ) = Completable.fromAction {
        // substringBefore returns the whole string when there is no "_".
        val messageReceiverCode = response.uuid.substringBefore("_").toInt()
        val messageId = response.uuid.substringAfter("_").toLong()
        val messageReceiver = ChatMessageReceiver.getByCode(messageReceiverCode)

        // Every branch loads the outgoing row by local id and, only if it is not yet delivered,
        // saves it with isDelivered set and the server's id as remoteId, so a repeated
        // confirmation leaves the stored remoteId unchanged.
        when (messageReceiver) {
            ChatMessageReceiver.Operators -> {
                val outcomingChatMessage = chatOperatorDao.getOutComingMessage(messageId)
                if (!outcomingChatMessage.isDelivered) {
                    chatOperatorDao.updateOutComingMessages(
                        listOf(
                            outcomingChatMessage.copy(
                                isDelivered = true,
                                remoteId = response.id,
                            )
                        )
                    )
                }
            }
            ChatMessageReceiver.Drivers -> {
                val outcomingChatMessage = chatDriversDao.getOutComingMessage(messageId)
                if (!outcomingChatMessage.isDelivered) {
                    chatDriversDao.updateOutComingMessages(
                        listOf(
                            outcomingChatMessage.copy(
                                isDelivered = true,
                                remoteId = response.id,
                            )
                        )
                    )
                }
            }
            ChatMessageReceiver.Driver -> {
                val outcomingChatMessage =
                    chatDriverDao.getOutComingMessage(messageId)
                if (!outcomingChatMessage.isDelivered) {
                    chatDriverDao.updateOutComingMessages(
                        listOf(
                            outcomingChatMessage.copy(
                                isDelivered = true,
                                remoteId = response.id
                            )
                        )
                    )
                }
            }
            ChatMessageReceiver.Client -> {
                val outcomingChatMessage =
                    chatClientDao.getOutComingMessage(messageId)
                if (!outcomingChatMessage.isDelivered) {
                    chatClientDao.updateOutComingMessages(
                        listOf(
                            outcomingChatMessage.copy(
                                isDelivered = true,
                                remoteId = response.id
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * The DAO selects the current user's unread outgoing client messages using maxReadMessageId,
     * and each one is saved with isRead set to true.
     */
    private fun handleConfirmationOfClientReadMessages(
        response: ChatConfirmationOfClientReadMessageResponse
    ) = Completable.fromAction {
        val currentUserId = userSource.user.id
        val outcomingMessages = chatClientDao.getUnreadOutComingMessages(
            currentUserId,
            response.maxReadMessageId
        ).map { it.copy(isRead = true) }

        // Skips the update when nothing was unread.
        if (outcomingMessages.isNotEmpty()) {
            chatClientDao.updateOutComingMessages(outcomingMessages)
        }
    }

    /**
     * Reads a global preference on every call, so a change takes effect for the next message.
     */
    private fun isNotifyDriverIncomingMessage() = Preferences.isNotificationNewMessage()

    /**
     * setPackage limits delivery to this app's own receivers, and the ordered broadcast hands the
     * intent to those receivers one at a time.
     */
    private fun sendBroadcastShowNotification(message: NotificationChatMessage) {
        Intent("BROADCAST_CHAT_ACTION").apply {
            setPackage(context.packageName)
            putExtra("BROADCAST_CHAT_ARGUMENT", message)
        }.also {
            context.sendOrderedBroadcast(it, null)
        }
    }
}
