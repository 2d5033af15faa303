/*
 * Declares database access for stored chat messages, with one method per partner kind and
 * operation, each scoped by the user's id. Reads give Observables of message lists and writes give
 * Completables. A driver chat also needs the driver's id, and a client chat needs both the
 * client's id and an order id.
 */
package ru.zenrenix.www.chat.data.databasesource

import io.reactivex.Completable
import io.reactivex.Observable
import ru.zenrenix.www.chat.domain.ChatMessage

/** The chats' messages in the database, a set of methods a kind of partner. */
interface ChatDatabaseSource {

    fun getSystemMessages(userId: Long): Observable<List<ChatMessage>>

    fun getOperatorsMessages(userId: Long): Observable<List<ChatMessage>>

    fun getDriversMessages(userId: Long): Observable<List<ChatMessage>>

    fun getDriverMessages(userId: Long, driverId: Long): Observable<List<ChatMessage>>

    fun getClientMessages(userId: Long, clientId: Long, orderId: Long): Observable<List<ChatMessage>>

    /**
     * Only incoming messages are marked read here; system messages can be fetched, marked read and
     * deleted, but never inserted.
     */
    fun setSystemMessagesIsRead(userId: Long, messages: List<ChatMessage.ChatIncomingMessage>): Completable

    fun setOperatorMessagesIsRead(userId: Long, messages: List<ChatMessage.ChatIncomingMessage>): Completable

    fun setDriverMessagesIsRead(userId: Long, driverId: Long, messages: List<ChatMessage.ChatIncomingMessage>): Completable

    fun setClientMessagesIsRead(userId: Long, clientId: Long, orderId: Long, messages: List<ChatMessage.ChatIncomingMessage>): Completable

    /**
     * Every insert takes an outgoing message, so incoming ones are not written through this
     * interface.
     */
    fun insertOperatorsMessage(userId: Long, message: ChatMessage.ChatOutComingMessage): Completable

    /**
     * The drivers' group chat has methods to fetch, insert and delete, but none to mark messages
     * read.
     */
    fun insertDriversMessage(userId: Long, message: ChatMessage.ChatOutComingMessage): Completable

    fun insertDriverMessage(userId: Long, driverId: Long, message: ChatMessage.ChatOutComingMessage): Completable

    fun insertClientMessage(userId: Long, clientId: Long, orderId: Long, message: ChatMessage.ChatOutComingMessage): Completable

    fun deleteSystemMessages(userId: Long, messages: List<ChatMessage>): Completable

    fun deleteOperatorsMessages(userId: Long, messages: List<ChatMessage>): Completable

    fun deleteDriversMessages(userId: Long, messages: List<ChatMessage>): Completable

    fun deleteDriverMessages(userId: Long, driverId: Long, messages: List<ChatMessage>): Completable

    fun deleteClientMessages(userId: Long, clientId: Long, orderId: Long, messages: List<ChatMessage>): Completable
}
