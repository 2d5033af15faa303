/*
 * Copies chats from the legacy ChatList storage into the per-kind chat tables for one user, all as
 * one RxJava Completable. handleUserChat resolves the user's local id, then runs the system,
 * operator, broadcast-to-drivers and per-driver imports in a fixed order with andThen. Each import
 * reads messages lazily in fromCallable, maps them to entities for the local ids and inserts them
 * through its DAO. Any lookup or insert error ends the chain, and later steps do not run.
 */
package ru.zenrenix.www.core.data.database.migration.chat

import android.content.Context
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import ru.zenrenix.www.Storage.DriverMessage.Chat
import ru.zenrenix.www.Storage.DriverMessage.ChatList
import ru.zenrenix.www.Storage.DriverMessage.SenderKind
import ru.zenrenix.www.core.data.database.dao.DriverDao
import ru.zenrenix.www.core.data.database.dao.OperatorDao
import ru.zenrenix.www.core.data.database.dao.UserDao
import ru.zenrenix.www.core.data.database.dao.chat.ChatDriverDao
import ru.zenrenix.www.core.data.database.dao.chat.ChatDriversDao
import ru.zenrenix.www.core.data.database.dao.chat.ChatOperatorDao
import ru.zenrenix.www.core.data.database.dao.chat.ChatSystemDao

/**
 * The Context is used only by ChatList.getOrCreateByKind when fetching the system, disp and all
 * chats.
 */
class OldChatMigrationDelegate(
    private val context: Context,
    private val chatSystemDao: ChatSystemDao,
    private val chatOperatorDao: ChatOperatorDao,
    private val chatDriversDao: ChatDriversDao,
    private val chatDriverDao: ChatDriverDao,
    private val operatorDao: OperatorDao,
    private val driverDao: DriverDao,
    private val userDao: UserDao,
) {

    /**
     * Nothing is read until subscription. A failing user lookup fails the whole Completable before
     * any chat is touched. The three getOrCreateByKind calls all run when the lambda builds the
     * chain, so all three chats exist before the first insert.
     */
    fun handleUserChat(userRemoteId: Int, chatList: ChatList): Completable {
        return Single
            .fromCallable { userDao.getUserInstance(userRemoteId).id }
            .flatMapCompletable { localUserId ->
                loadSystemMessages(localUserId, chatList.getOrCreateByKind(context, SenderKind.system))
                    .andThen(loadOperatorsMessages(localUserId, chatList.getOrCreateByKind(context, SenderKind.disp)))
                    .andThen(loadDriversMessages(localUserId, chatList.getOrCreateByKind(context, SenderKind.all)))
                    .andThen(loadDriverMessages(localUserId, chatList))
            }
    }

    /**
     * A null message is dropped. If no messages remain, filter turns the Single into an empty
     * Maybe, which completes without calling the DAO. The other loaders repeat this pattern.
     */
    private fun loadSystemMessages(localUserId: Long, chat: Chat): Completable {
        return Single
            .fromCallable{ chat.filterNotNull().map { it.toSystemIncomingMessageEntity(localUserId) } }
            .filter { it.isNotEmpty() }
            .flatMapCompletable { Completable.fromAction { chatSystemDao.insertIncomingMessages(it) } }
    }

    private fun loadOperatorsMessages(localUserId: Long, chat: Chat): Completable {
        return loadOperatorIncomingMessages(localUserId, chat)
            .andThen(loadOperatorsOutComingMessages(localUserId, chat))
    }

    private fun loadOperatorIncomingMessages(localUserId: Long, chat: Chat): Completable {
        return Single
            .fromCallable {
                // Incoming operator messages are linked to the operator row found by this fixed
                // name. The outgoing import does not use this id.
                val operatorLocalId = operatorDao.getOperatorInstance("Operator").id
                chat.filterNotNull()
                    .filter { it.incoming }
                    .map { it.toOperatorIncomingMessageEntity(operatorLocalId, localUserId) }
            }
            .filter { it.isNotEmpty() }
            .flatMapCompletable { Completable.fromAction { chatOperatorDao.insertIncomingMessages(it) } }
    }

    /**
     * Outgoing operator messages are the complement of the incoming filter, so each non-null
     * message in the chat is inserted by exactly one of the two operator loaders.
     */
    private fun loadOperatorsOutComingMessages(localUserId: Long, chat: Chat): Completable {
        return Single
            .fromCallable {
                chat.filterNotNull()
                    .filter { it.incoming.not() }
                    .map { it.toOperatorOutComingMessageEntity(localUserId) }
            }
            .filter { it.isNotEmpty() }
            .flatMapCompletable { Completable.fromAction { chatOperatorDao.insertOutComingMessages(it) } }
    }

    /**
     * Only outgoing messages of the broadcast chat are mapped. Incoming messages in it are not
     * inserted here.
     */
    private fun loadDriversMessages(localUserId: Long, chat: Chat): Completable {
        return Single
            .fromCallable {
                chat.filterNotNull()
                    .filter { it.incoming.not() }
                    .map { it.toDriversOutComingMessageEntity(localUserId) }
            }
            .filter { it.isNotEmpty() }
            .flatMapCompletable { Completable.fromAction { chatDriversDao.insertOutComingMessages(it) } }
    }

    /**
     * Chats whose opponent is not a driver, or whose senderName is null or blank, are skipped.
     * Each remaining chat becomes an inner Completable, and the result completes after all of
     * them, or errors on the first failure.
     */
    private fun loadDriverMessages(localUserId: Long, chatList: ChatList): Completable {
        return Single
            .fromCallable { chatList.filterNotNull().filter { it.opponent.isDriver && it.opponent.senderName.isNullOrBlank().not() } }
            .flatMapObservable { Observable.fromIterable(it) }
            .flatMapCompletable { chat ->
                Single
                    .fromCallable {
                        // This cannot throw, because the earlier filter kept only chats with a
                        // non-blank senderName. That name serves as the driver's remote id.
                        val driverRemoteId = requireNotNull(chat.opponent.senderName)
                        driverDao.getDriverInstance(driverRemoteId).id
                    }
                    .flatMapCompletable { localDriverId ->
                        loadDriverIncomingMessages(chat, localDriverId, localUserId)
                            .andThen(loadDriverOutComingMessages(chat, localDriverId, localUserId))
                    }
            }
    }

    /**
     * Both driver loaders receive the same chat and ids and split it by the incoming flag. The
     * incoming messages are inserted first.
     */
    private fun loadDriverIncomingMessages(chat: Chat, localDriverId: Long, localUserId: Long): Completable {
        return Single
            .fromCallable {
                chat.filterNotNull()
                    .filter { it.incoming }
                    .map { it.toDriverIncomingMessageEntity(localDriverId, localUserId) }
            }
            .filter { it.isNotEmpty() }
            .flatMapCompletable { Completable.fromAction { chatDriverDao.insertIncomingMessages(it) } }
    }

    /**
     * This runs only after the incoming insert for the same driver chat has completed.
     */
    private fun loadDriverOutComingMessages(chat: Chat, localDriverId: Long, localUserId: Long): Completable {
        return Single
            .fromCallable {
                chat.filterNotNull()
                    .filter { it.incoming.not() }
                    .map { it.toDriverOutComingMessageEntity(localDriverId, localUserId) }
            }
            .filter { it.isNotEmpty() }
            .flatMapCompletable { Completable.fromAction { chatDriverDao.insertOutComingMessages(it) } }
    }
}
