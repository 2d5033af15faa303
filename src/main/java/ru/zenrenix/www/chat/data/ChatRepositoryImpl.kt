/*
 * Routes each chat operation to per-opponent storage by matching the ChatOpponent subtype, with
 * the local database as the source that readers observe. Only two paths touch the network: loading
 * a client chat runs a network fetch before reading the database, and marking messages read
 * updates the database before reporting to the server. Client chats need an orderId, checked with
 * requireNotNull while each chain is built.
 */
package ru.zenrenix.www.chat.data

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.zenrenix.www.chat.data.databasesource.ChatDatabaseSource
import ru.zenrenix.www.chat.data.networksource.ChatNetworkSource
import ru.zenrenix.www.chat.data.preferencesource.ChatPreferenceSource
import ru.zenrenix.www.chat.domain.ChatMessage
import ru.zenrenix.www.chat.domain.ChatOpponent
import ru.zenrenix.www.core.data.usersource.UserSource

internal class ChatRepositoryImpl @Inject constructor(
    userSource: UserSource,
    private val preferenceSource: ChatPreferenceSource,
    private val databaseSource: ChatDatabaseSource,
    private val networkSource: ChatNetworkSource
) : ChatRepository {

    /**
     * Read once at construction, so every call on this instance uses the user who was current
     * then.
     */
    private val userId = userSource.user.id

    override fun getMessages(chatOpponent: ChatOpponent, orderId: Long?): Observable<List<ChatMessage>> {
        return databaseSource.run {
            // The when lists every ChatOpponent subtype with no else, so a new subtype will not
            // compile until it gets a branch here. For a client the network fetch must complete
            // before the database observable is subscribed; if it fails, the stream errors and no
            // stored messages are emitted. requireNotNull(orderId) runs while the chain is
            // assembled, so a null orderId throws at call time, not on subscription.
            when (chatOpponent) {
                is ChatOpponent.System -> getSystemMessages(userId)
                is ChatOpponent.Operators -> getOperatorsMessages(userId)
                is ChatOpponent.Drivers -> getDriversMessages(userId)
                is ChatOpponent.Driver -> getDriverMessages(userId, chatOpponent.id)
                is ChatOpponent.Client ->
                    networkSource.getClientMessages(chatOpponent.remoteId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .andThen(getClientMessages(userId, chatOpponent.id, requireNotNull(orderId)))
            }
        }
    }

    override fun setMessagesIsRead(
        incomingMessages: List<ChatMessage.ChatIncomingMessage>,
        chatOpponent: ChatOpponent,
        orderId: Long?
    ): Completable {
        // Drivers has no branch, so marking a group drivers chat read throws
        // IllegalStateException.
        val repositoryCompletable = when (chatOpponent) {
            is ChatOpponent.System -> databaseSource.setSystemMessagesIsRead(userId, incomingMessages)
            is ChatOpponent.Operators -> databaseSource.setOperatorMessagesIsRead(userId, incomingMessages)
            is ChatOpponent.Driver -> databaseSource.setDriverMessagesIsRead(userId, chatOpponent.id, incomingMessages)
            is ChatOpponent.Client ->
                databaseSource.setClientMessagesIsRead(userId, chatOpponent.id, requireNotNull(orderId), incomingMessages)
            else -> error("CHAT_REPOSITORY_OPPONENT_EXCEPTION")
        }

        // The server is told the read status via the newest message
        val networkCompletable = networkSource
            .setMessagesStatusIsRead(requireNotNull(incomingMessages.sortedBy { it.date }.last().remoteId))
            .subscribeOn(Schedulers.io())

        // The local update runs first and the network call starts only if it completes; either
        // failing fails the whole Completable. The message reported has the largest date (dates
        // 10, 30, 20 pick the 30 one); an empty list makes last() throw NoSuchElementException and
        // a null remoteId throws, both before subscription.
        return repositoryCompletable.andThen(networkCompletable)
    }

    override fun sendMessage(
        outComingMessage: ChatMessage.ChatOutComingMessage,
        chatOpponent: ChatOpponent,
        orderId: Long?
    ): Completable {
        // Messages are only written locally here, with no network call; System has no branch and
        // throws.
        return databaseSource.run {
            when (chatOpponent) {
                is ChatOpponent.Operators -> insertOperatorsMessage(userId, outComingMessage)
                is ChatOpponent.Drivers -> insertDriversMessage(userId, outComingMessage)
                is ChatOpponent.Driver -> insertDriverMessage(userId, chatOpponent.id, outComingMessage)
                is ChatOpponent.Client -> insertClientMessage(userId, chatOpponent.id, requireNotNull(orderId), outComingMessage)
                else -> error("CHAT_REPOSITORY_OPPONENT_EXCEPTION")
            }
        }
    }

    override fun deleteMessages(
        messages: List<ChatMessage>,
        chatOpponent: ChatOpponent,
        orderId: Long?
    ): Completable {
        // Deletes only from local storage, branching over every subtype as getMessages does.
        return databaseSource.run {
            when (chatOpponent) {
                is ChatOpponent.System -> deleteSystemMessages(userId, messages)
                is ChatOpponent.Operators -> deleteOperatorsMessages(userId, messages)
                is ChatOpponent.Drivers -> deleteDriversMessages(userId, messages)
                is ChatOpponent.Driver -> deleteDriverMessages(userId, chatOpponent.id, messages)
                is ChatOpponent.Client ->
                    deleteClientMessages(userId, chatOpponent.id, requireNotNull(orderId), messages)
            }
        }
    }

    override fun isDriverIncomingMessageMute(): Boolean {
        return preferenceSource.isDriverIncomingMessageMute
    }

    override fun setDriverIncomingMessageMute(notify: Boolean) {
        // Stores the given value unchanged; isDriverIncomingMessageMute reads it back.
        preferenceSource.isDriverIncomingMessageMute = notify
    }
}
