/*
 * Copies a user's chat history from a ChatList into the database through the chat DAOs.
 * handleUserChat first resolves the user's local id, then runs the system, operator (disp), driver
 * broadcast (all) and per-driver migrations one after another with andThen, so each starts only
 * after the previous one completes and any error stops the rest. Each loader builds its entity
 * list inside fromCallable, so the work runs on subscription, and an empty list is filtered out so
 * no insert is made. Operators and drivers are looked up by name first to get the ids their
 * entities need.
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
 * Класс-делегат для переноса сообщений из старого формата хранения в новый формат хранения (внутрь БД)
 */
class ChatMigrationDelegate(
    private val context: Context,
    private val chatSystemDao: ChatSystemDao,
    private val chatOperatorDao: ChatOperatorDao,
    private val chatDriversDao: ChatDriversDao,
    private val chatDriverDao: ChatDriverDao,
    private val operatorDao: OperatorDao,
    private val driverDao: DriverDao,
    private val userDao: UserDao
) {

    /**
     * Перенос сообщений для пользователя с указанным [userRemoteId]
     */
    fun handleUserChat(userRemoteId: Int, chatList: ChatList): Completable =
        Single.fromCallable { userDao.getUserInstance(userRemoteId).id }
            .flatMapCompletable { userId ->
                loadSystemMessages(
                    userId,
                    chatList.getOrCreateByKind(context, SenderKind.system)
                )
                    .andThen(
                        loadOperatorsMessages(
                            userId,
                            chatList.getOrCreateByKind(context, SenderKind.disp)
                        )
                    )
                    .andThen(
                        loadDriversMessages(
                            userId,
                            chatList.getOrCreateByKind(context, SenderKind.all)
                        )
                    )
                    .andThen(loadDriverMessages(userId, chatList))
            }

    /**
     * Перенести системные сообщения [chat] для пользака с [userId] в БД
     */
    private fun loadSystemMessages(userId: Long, chat: Chat): Completable =
        Single.fromCallable { chat.filterNotNull().map { it.toSystemIncomingMessageEntity(userId) } }
            .filter { it.isNotEmpty() }
            .flatMapCompletable { Completable.fromAction { chatSystemDao.insertIncomingMessages(it) } }

    /**
     * Перенести сообщения для диспетчеров
     */
    private fun loadOperatorsMessages(userId: Long, chat: Chat): Completable =
        loadOperatorIncomingMessages(userId, chat)
            .andThen(loadOperatorsOutComingMessages(userId, chat))

    /**
     * Runs one insert per distinct operator name found in the disp chat, and each insert holds
     * only that operator's incoming messages.
     */
    private fun loadOperatorIncomingMessages(userId: Long, chat: Chat): Completable =
        Single.fromCallable {
            // distinctBy runs before mapNotNull, so all null names collapse into one entry that is
            // then dropped; names ["op", null, "op", " "] leave only "op".
            chat.filterNotNull()
                .distinctBy { it.name }
                .mapNotNull { it.name }
                .filter { it.isNotBlank() }
        }
            .flatMapObservable { Observable.fromIterable(it) }
            .flatMapCompletable { operatorName ->
                Single.fromCallable {
                    // A failed lookup fails this Completable, and because handleUserChat chains
                    // with andThen, the outgoing, drivers and per-driver steps then never run.
                    operatorDao.getOperatorInstance(operatorName).id
                }
                    .flatMapCompletable { operatorId ->
                        Single.fromCallable {
                            // The whole chat is scanned again for each operator name; outgoing
                            // messages are left out here because loadOperatorsOutComingMessages
                            // stores them without an operator id.
                            chat.filterNotNull()
                                .filter { it.name == operatorName }
                                .filter { it.incoming }
                                .map { it.toOperatorIncomingMessageEntity(operatorId, userId) }
                        }
                            .filter { it.isNotEmpty() }
                            .flatMapCompletable {
                                Completable.fromAction {
                                    // The insert for one operator gets the full list at once, as
                                    // one batch call rather than one call per message.
                                    chatOperatorDao.insertIncomingMessages(
                                        it
                                    )
                                }
                            }
                    }
            }

    /**
     * Outgoing messages in the disp chat are not tied to an operator, so every non-incoming
     * message is stored with the user id only.
     */
    private fun loadOperatorsOutComingMessages(userId: Long, chat: Chat): Completable =
        Single.fromCallable {
            chat.filterNotNull()
                .filter { it.incoming.not() }
                .map { it.toOperatorOutComingMessageEntity(userId) }
        }
            .filter { it.isNotEmpty() }
            .flatMapCompletable { Completable.fromAction { chatOperatorDao.insertOutComingMessages(it) } }

    /**
     * Only outgoing messages of the broadcast (all) chat are moved; its incoming messages are not
     * read here.
     */
    private fun loadDriversMessages(userId: Long, chat: Chat): Completable =
        Single.fromCallable {
            chat.filterNotNull()
                .filter { it.incoming.not() }
                .map { it.toDriversOutComingMessageEntity(userId) }
        }
            .filter { it.isNotEmpty() }
            .flatMapCompletable { Completable.fromAction { chatDriversDao.insertOutComingMessages(it) } }

    /**
     * Handles each driver chat in chatList on its own, resolving the driver id by the opponent's
     * senderName before storing that chat's messages.
     */
    private fun loadDriverMessages(userId: Long, chatList: ChatList): Completable =
        Single.fromCallable {
            // Chats whose opponent is not a driver or has a blank name are skipped, and this
            // filter also means requireNotNull below gets a non-null senderName.
            chatList.filterNotNull()
                .filter { it.opponent.isDriver }
                .filter { it.opponent.senderName.isNullOrBlank().not() }
        }
            .flatMapObservable { Observable.fromIterable(it) }
            .flatMapCompletable { chat ->
                Single.fromCallable { driverDao.getDriverInstance(requireNotNull(chat.opponent.senderName)).id }
                    .flatMapCompletable { driverId ->
                        loadDriverIncomingMessages(chat, driverId, userId)
                            .andThen(loadDriverOutComingMessages(chat, driverId, userId))
                    }
            }

    /**
     * Called after the driver id is resolved, with the same id that loadDriverOutComingMessages
     * then uses for the same chat.
     */
    private fun loadDriverIncomingMessages(chat: Chat, driverId: Long, userId: Long): Completable =
        Single.fromCallable {
            chat.filterNotNull()
                .filter { it.incoming }
                .map { it.toDriverIncomingMessageEntity(driverId, userId) }
        }
            .filter { it.isNotEmpty() }
            .flatMapCompletable { Completable.fromAction { chatDriverDao.insertIncomingMessages(it) } }

    /**
     * Runs after loadDriverIncomingMessages for the same chat, so a failed incoming insert skips
     * this step.
     */
    private fun loadDriverOutComingMessages(chat: Chat, driverId: Long, userId: Long): Completable =
        Single.fromCallable {
            chat.filterNotNull()
                .filter { it.incoming.not() }
                .map { it.toDriverOutComingMessageEntity(driverId, userId) }
        }
            .filter { it.isNotEmpty() }
            .flatMapCompletable { Completable.fromAction { chatDriverDao.insertOutComingMessages(it) } }
}
