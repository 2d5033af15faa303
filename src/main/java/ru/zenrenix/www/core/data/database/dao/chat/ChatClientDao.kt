/*
 * Stores the chats between the driver and order clients in an incoming and an outgoing table, and
 * every row carries the local user id. Screens observe one order's thread through the Observable
 * queries, which emit again whenever the table changes. The lookups by server ids serve syncing of
 * delivery and read marks. The date deletes trim old history, and the user deletes clear it.
 */
package ru.zenrenix.www.core.data.database.dao.chat

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Completable
import io.reactivex.Observable
import java.time.LocalDateTime
import ru.zenrenix.www.core.data.database.entity.chat.ClientIncomingMessageEntity
import ru.zenrenix.www.core.data.database.entity.chat.ClientOutComingMessageEntity
import ru.zenrenix.www.core.data.database.relation.ClientIncomingMessageRelation
import ru.zenrenix.www.core.data.database.relation.ClientOutComingMessageRelation

/** The chats with an order's client, one an order. */
@Dao
interface ChatClientDao : ChatBaseIncomingMessageDao<ClientIncomingMessageEntity>,
    ChatBaseOutComingMessageDao<ClientOutComingMessageEntity> {

    @Transaction
    @Query("SELECT * FROM client_incoming_messages WHERE user_id = :userId AND client_id = :clientId AND order_id = :orderId ORDER BY receive_date")
    fun getIncomingMessages(userId: Long, clientId: Long, orderId: Long): Observable<List<ClientIncomingMessageRelation>>

    /**
     * Rows come in send order, and undelivered rows are included.
     */
    @Query("SELECT * FROM client_outcoming_messages WHERE user_id = :userId AND client_id = :clientId AND order_id = :orderId ORDER BY send_date")
    fun getOutComingMessages(userId: Long, clientId: Long, orderId: Long): Observable<List<ClientOutComingMessageEntity>>

    /**
     * Room expands remoteIds into the IN list; an empty list matches no rows.
     */
    @Query("SELECT * FROM client_incoming_messages WHERE user_id = :userId AND client_id = :clientId AND order_id = :orderId AND remote_id IN (:remoteIds)")
    fun getIncomingMessages(userId: Long, clientId: Long, orderId: Long, remoteIds: List<Int>): List<ClientIncomingMessageEntity>

    /**
     * Rows without a remote_id never match, so unsent messages are left out.
     */
    @Query("SELECT * FROM client_outcoming_messages WHERE user_id = :userId AND client_id = :clientId AND order_id = :orderId AND remote_id IN (:remoteIds)")
    fun getOutComingMessages(userId: Long, clientId: Long, orderId: Long, remoteIds: List<Int>): List<ClientOutComingMessageEntity>

    /**
     * Not limited to a user; null when no incoming row has this server id.
     */
    @Query("SELECT * FROM client_incoming_messages WHERE remote_id = :remoteId")
    fun getIncomingMessage(remoteId: Int): ClientIncomingMessageEntity?

    @Query("SELECT * FROM client_outcoming_messages WHERE id = :id")
    fun getOutComingMessage(id: Long): ClientOutComingMessageEntity

    /** The delivered messages up to the one the client has read last. */
    @Query("SELECT * FROM client_outcoming_messages WHERE user_id = :userId AND is_read = 0 AND remote_id <= :maxReadMessageId")
    fun getUnreadOutComingMessages(userId: Long, maxReadMessageId: Int): List<ClientOutComingMessageEntity>

    /**
     * Emits the undelivered messages again whenever the table changes, so a row leaves the list
     * once is_delivered is set.
     */
    @Transaction
    @Query("SELECT * FROM client_outcoming_messages WHERE user_id = :userId AND is_delivered = 0")
    fun getNotDeliveredOutComingMessages(userId: Long): Observable<List<ClientOutComingMessageRelation>>

    /**
     * Drops messages whose receive_date is below the given one; a message at exactly that date
     * stays.
     */
    @Query("DELETE FROM client_incoming_messages WHERE user_id = :userId AND receive_date < :date")
    fun deleteIncomingMessages(userId: Long, date: LocalDateTime): Completable

    /**
     * The same strict cut applies to sent messages by send_date, including undelivered ones.
     */
    @Query("DELETE FROM client_outcoming_messages WHERE user_id = :userId AND send_date < :date")
    fun deleteOutComingMessages(userId: Long, date: LocalDateTime): Completable

    /**
     * Clears the received client messages of every order of the user at once.
     */
    @Query("DELETE FROM client_incoming_messages WHERE user_id = :userId")
    fun deleteIncomingMessages(userId: Long): Completable

    @Query("DELETE FROM client_outcoming_messages WHERE user_id = :userId")
    fun deleteOutComingMessages(userId: Long): Completable
}
