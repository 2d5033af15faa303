/*
 * Exposes chat history for five kinds of conversation (system, operators, drivers broadcast, a
 * single driver, and a client within an order) as RxJava streams of ChatMessage, and writes read
 * flags, inserts and deletions back through the matching DAO. Reads map each emitted entity list
 * to domain messages; chats with both incoming and outgoing tables join the two streams with
 * combineLatest. Writes turn domain messages back into entities stamped with the scoping ids
 * passed in. Deletions split a mixed list by subtype, skip the DAO for empty groups, and remove
 * incoming rows before outgoing ones.
 */
package ru.zenrenix.www.chat.data.databasesource

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import ru.zenrenix.www.chat.domain.ChatMessage
import ru.zenrenix.www.core.data.database.dao.chat.ChatClientDao
import ru.zenrenix.www.core.data.database.dao.chat.ChatDriverDao
import ru.zenrenix.www.core.data.database.dao.chat.ChatDriversDao
import ru.zenrenix.www.core.data.database.dao.chat.ChatOperatorDao
import ru.zenrenix.www.core.data.database.dao.chat.ChatSystemDao

/**
 * Keeps only the injected DAOs and no other state, so every method is a direct translation onto
 * one DAO and calls need no particular order.
 */
class ChatDatabaseSourceImpl @Inject constructor(
        private val chatSystemDao: ChatSystemDao,
        private val chatOperatorDao: ChatOperatorDao,
        private val chatDriversDao: ChatDriversDao,
        private val chatDriverDao: ChatDriverDao,
        private val chatClientDao: ChatClientDao
) : ChatDatabaseSource {

    /**
     * Only incoming rows exist for the system chat here; every DAO emission is remapped whole, so
     * subscribers get a fresh list each time the DAO emits.
     */
    override fun getSystemMessages(userId: Long): Observable<List<ChatMessage>> =
        chatSystemDao
            .getIncomingMessages(userId)
            .map { list ->
                list.map { chatSystemIncomingMessageEntity -> chatSystemIncomingMessageEntity.toChatIncomingMessage() }
            }


    /**
     * combineLatest emits nothing until both DAO streams have emitted once, then re-emits whenever
     * either side emits, pairing the new list with the other side's latest list. Outgoing rows are
     * mapped with true, whereas the client chat relies on the mapper's default.
     */
    override fun getOperatorsMessages(userId: Long): Observable<List<ChatMessage>> =
        Observable.combineLatest(
            chatOperatorDao.getIncomingMessages(userId).map { list ->
                list.map { relation -> relation.toChatIncomingMessage() }
            },
            chatOperatorDao.getOutComingMessages(userId).map { list ->
                list.map { chatOperatorOutComingMessageEntity ->
                    chatOperatorOutComingMessageEntity.toChatOutComingMessage(true)
                }
            },
            BiFunction { incomingMessages, outComingMessages ->
                mutableListOf<ChatMessage>().apply {
                    // The merged list is all incoming messages followed by all outgoing ones, with
                    // no sorting here; for example incoming [a, b] and outgoing [c] yield [a, b,
                    // c], so callers needing time order must sort.
                    addAll(incomingMessages)
                    addAll(outComingMessages)
                }
            }
        )

    /**
     * The drivers chat reads outgoing rows only, and each is mapped with isRead = true.
     */
    override fun getDriversMessages(userId: Long): Observable<List<ChatMessage>> =
        chatDriversDao.getOutComingMessages(userId)
            .map { list ->
                list.map { chatDriversOutComingMessage ->
                    chatDriversOutComingMessage.toChatMessage(isRead = true)
                }
            }

    /**
     * Same incoming-then-outgoing join as the operators chat, but both DAO queries are narrowed to
     * one driverId.
     */
    override fun getDriverMessages(userId: Long, driverId: Long): Observable<List<ChatMessage>> =
        Observable.combineLatest(
            chatDriverDao.getIncomingMessages(userId, driverId)
                .map { list -> list.map { relation -> relation.toChatIncomingMessage() } },
            chatDriverDao.getOutComingMessages(userId, driverId)
                .map { list -> list.map { entity -> entity.toChatOutComingMessage(true) } },
            BiFunction { incomingMessages, outComingMessages ->
                mutableListOf<ChatMessage>().apply {
                    addAll(incomingMessages)
                    addAll(outComingMessages)
                }
            }
        )

    /**
     * Scoped by userId, clientId and orderId together; outgoing rows use toChatOutComingMessage's
     * default argument instead of the explicit true used for operator and driver chats.
     */
    override fun getClientMessages(userId: Long, clientId: Long, orderId: Long): Observable<List<ChatMessage>> =
        Observable.combineLatest(
            chatClientDao.getIncomingMessages(userId, clientId, orderId)
                .map { list -> list.map { relation -> relation.toChatIncomingMessage() } },
            chatClientDao.getOutComingMessages(userId, clientId, orderId)
                .map { list -> list.map { entity -> entity.toChatOutComingMessage() } },
            BiFunction { incomingMessages, outComingMessages ->
                mutableListOf<ChatMessage>().apply {
                    addAll(incomingMessages)
                    addAll(outComingMessages)
                }
            }
        )

    /**
     * Marking read works by rebuilding full entities from the domain messages (stamped with
     * userId) and handing them to an update call; unlike the delete methods, an empty list is
     * still passed to the DAO.
     */
    override fun setSystemMessagesIsRead(userId: Long, messages: List<ChatMessage.ChatIncomingMessage>): Completable =
            chatSystemDao.updateIncomingMessages(messages.map { message -> message.toSystemIncomingMessageEntity(userId) })

    override fun setOperatorMessagesIsRead(userId: Long, messages: List<ChatMessage.ChatIncomingMessage>): Completable =
            chatOperatorDao.updateIncomingMessages(messages.map { message -> message.toOperatorIncomingMessageEntity(userId) })

    /**
     * The rebuilt entities carry both userId and driverId, so the update targets rows of that
     * single driver conversation.
     */
    override fun setDriverMessagesIsRead(
            userId: Long,
            driverId: Long,
            messages: List<ChatMessage.ChatIncomingMessage>
    ): Completable =
            chatDriverDao.updateIncomingMessages(messages.map { message -> message.toDriverIncomingMessageEntity(userId, driverId) })

    /**
     * All three ids go into every rebuilt entity, so the update targets rows of one client within
     * one order.
     */
    override fun setClientMessagesIsRead(
            userId: Long,
            clientId: Long,
            orderId: Long,
            messages: List<ChatMessage.ChatIncomingMessage>
    ): Completable =
            chatClientDao.updateIncomingMessages(
                    messages.map { chatMessage -> chatMessage.toClientIncomingMessageEntity(userId, clientId, orderId) }
            )

    /**
     * ignoreElement drops whatever value the DAO insert produces and keeps only completion or the
     * error.
     */
    override fun insertOperatorsMessage(userId: Long, message: ChatMessage.ChatOutComingMessage): Completable =
            chatOperatorDao.insertOutComingMessage(message.toOperatorsOutComingMessageEntity(userId))
                    .ignoreElement()

    override fun insertDriversMessage(userId: Long, message: ChatMessage.ChatOutComingMessage): Completable =
            chatDriversDao.insertOutComingMessage(message.toDriversOutComingMessageEntity(userId))
                    .ignoreElement()

    override fun insertDriverMessage(userId: Long, driverId: Long, message: ChatMessage.ChatOutComingMessage): Completable =
            chatDriverDao.insertOutComingMessage(message.toDriverOutComingMessageEntity(userId, driverId))
                    .ignoreElement()

    /**
     * The outgoing message becomes a client entity stamped with userId, clientId and orderId
     * before insertion; the DAO's result value is again discarded.
     */
    override fun insertClientMessage(
            userId: Long,
            clientId: Long,
            orderId: Long,
            message: ChatMessage.ChatOutComingMessage
    ): Completable =
            chatClientDao.insertOutComingMessage(message.toClientOutComingMessageEntity(userId, clientId, orderId))
                    .ignoreElement()

    /**
     * Only incoming messages are deletable in the system chat; outgoing ones in the list are
     * silently ignored, and if none remain, for example a list of only outgoing messages, the
     * Completable finishes without calling the DAO.
     */
    override fun deleteSystemMessages(userId: Long, messages: List<ChatMessage>): Completable =
        messages.filterIsInstance<ChatMessage.ChatIncomingMessage>()
            .let { systemMessages ->
                if (systemMessages.isEmpty()) {
                    Completable.complete()
                } else {
                    chatSystemDao.deleteIncomingMessages(systemMessages.map { it.toSystemIncomingMessageEntity(userId) })
                }
            }

    /**
     * andThen subscribes to the outgoing deletion only after the incoming deletion completes, so a
     * failure there skips the outgoing step. Both filterIsInstance splits run immediately when
     * this method is called, not on subscription.
     */
    override fun deleteOperatorsMessages(userId: Long, messages: List<ChatMessage>): Completable =
        deleteOperatorIncomingMessages(
            userId,
            messages.filterIsInstance<ChatMessage.ChatIncomingMessage>()
        )
            .andThen(
                deleteOperatorsOutComingMessages(
                    userId,
                    messages.filterIsInstance<ChatMessage.ChatOutComingMessage>()
                )
            )

    /**
     * The drivers chat keeps only outgoing messages, mirroring getDriversMessages, which reads no
     * incoming rows.
     */
    override fun deleteDriversMessages(userId: Long, messages: List<ChatMessage>): Completable =
        messages.filterIsInstance<ChatMessage.ChatOutComingMessage>()
            .let { driversMessages ->
                if (driversMessages.isEmpty()) {
                    Completable.complete()
                } else {
                    chatDriversDao.deleteOutComingMessages(driversMessages.map { it.toDriversOutComingMessageEntity(userId) })
                }
            }

    /**
     * Incoming and outgoing deletions for one driver run in sequence; each helper completes at
     * once when its group is empty.
     */
    override fun deleteDriverMessages(userId: Long, driverId: Long, messages: List<ChatMessage>): Completable =
        deleteDriverIncomingMessages(
            userId,
            driverId,
            messages.filterIsInstance<ChatMessage.ChatIncomingMessage>()
        )
            .andThen(deleteDriverOutComingMessages(
                userId,
                driverId,
                messages.filterIsInstance<ChatMessage.ChatOutComingMessage>()
            ))

    /**
     * Same two-step sequence as the driver chat, with all three ids forwarded to both helpers.
     */
    override fun deleteClientMessages(userId: Long, clientId: Long, orderId: Long, messages: List<ChatMessage>): Completable =
        deleteClientIncomingMessages(
            userId,
            clientId,
            orderId,
            messages.filterIsInstance<ChatMessage.ChatIncomingMessage>()
        )
            .andThen(deleteClientOutComingMessages(
                userId,
                clientId,
                orderId,
                messages.filterIsInstance<ChatMessage.ChatOutComingMessage>()
            ))

    /**
     * Each private helper short-circuits on an empty list so the DAO never receives an empty
     * delete, and converts messages with the same ids the public caller was given.
     */
    private fun deleteOperatorIncomingMessages(
        userId: Long,
        messages: List<ChatMessage.ChatIncomingMessage>
    ): Completable =
        if (messages.isEmpty()) {
            Completable.complete()
        } else {
            chatOperatorDao.deleteIncomingMessages(messages.map { it.toOperatorIncomingMessageEntity(userId) })
        }

    /**
     * Converts with the same mapper insertOperatorsMessage uses, so deleted entities are built the
     * same way as inserted ones.
     */
    private fun deleteOperatorsOutComingMessages(userId: Long, messages: List<ChatMessage.ChatOutComingMessage>): Completable =
        if (messages.isEmpty()) {
            Completable.complete()
        } else {
            chatOperatorDao.deleteOutComingMessages(messages.map { it.toOperatorsOutComingMessageEntity(userId) })
        }

    private fun deleteDriverIncomingMessages(
        userId: Long,
        driverId: Long,
        messages: List<ChatMessage.ChatIncomingMessage>
    ): Completable =
        if (messages.isEmpty()) {
            Completable.complete()
        } else {
            chatDriverDao.deleteIncomingMessages(messages.map { it.toDriverIncomingMessageEntity(userId, driverId) })
        }

    /**
     * Uses the entity mapper that insertDriverMessage uses, stamped with userId and driverId.
     */
    private fun deleteDriverOutComingMessages(userId: Long, driverId: Long, messages: List<ChatMessage.ChatOutComingMessage>): Completable =
        if (messages.isEmpty()) {
            Completable.complete()
        } else {
            chatDriverDao.deleteOutComingMessages(messages.map { it.toDriverOutComingMessageEntity(userId, driverId) })
        }

    private fun deleteClientIncomingMessages(
        userId: Long,
        clientId: Long,
        orderId: Long,
        messages: List<ChatMessage.ChatIncomingMessage>
    ): Completable =
        if (messages.isEmpty()) {
            Completable.complete()
        } else {
            chatClientDao.deleteIncomingMessages(messages.map { it.toClientIncomingMessageEntity(userId, clientId, orderId) })
        }

    /**
     * Uses the same mapper as insertClientMessage, stamped with all three ids, so the entities
     * built here match those inserted for that order.
     */
    private fun deleteClientOutComingMessages(
        userId: Long,
        clientId: Long,
        orderId: Long,
        messages: List<ChatMessage.ChatOutComingMessage>
    ): Completable =
        if (messages.isEmpty()) {
            Completable.complete()
        } else {
            chatClientDao.deleteOutComingMessages(messages.map { it.toClientOutComingMessageEntity(userId, clientId, orderId) })
        }
}
