/*
 * Stores the chats between drivers in an incoming and an outgoing table, keyed by local user and
 * partner driver id. One overload pair observes a single partner's thread, and the other observes
 * every partner's messages for the inbox. The relation queries run under @Transaction so their
 * extra reads match the rows. Undelivered sent rows have their own observed query, and the delete
 * queries trim by date or clear the user.
 */
package ru.zenrenix.www.core.data.database.dao.chat

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Completable
import io.reactivex.Observable
import java.time.LocalDateTime
import ru.zenrenix.www.core.data.database.entity.chat.DriverIncomingMessageEntity
import ru.zenrenix.www.core.data.database.entity.chat.DriverOutComingMessageEntity
import ru.zenrenix.www.core.data.database.relation.DriverIncomingMessageRelation
import ru.zenrenix.www.core.data.database.relation.DriverOutComingMessageRelation

/** The chats with one driver each. */
@Dao
interface ChatDriverDao : ChatBaseIncomingMessageDao<DriverIncomingMessageEntity>,
    ChatBaseOutComingMessageDao<DriverOutComingMessageEntity> {

    @Transaction
    @Query("SELECT * FROM driver_incoming_messages WHERE user_id = :userId AND driver_id = :driverId ORDER BY receive_date")
    fun getIncomingMessages(userId: Long, driverId: Long): Observable<List<DriverIncomingMessageRelation>>

    /**
     * Plain entities, so no transaction is needed; undelivered rows are included.
     */
    @Query("SELECT * FROM driver_outcoming_messages WHERE user_id = :userId AND driver_id = :driverId ORDER BY send_date")
    fun getOutComingMessages(userId: Long, driverId: Long): Observable<List<DriverOutComingMessageEntity>>

    /** Every driver's messages of the user, for the inbox. */
    @Transaction
    @Query("SELECT * FROM driver_incoming_messages WHERE user_id = :userId ORDER BY receive_date")
    fun getIncomingMessages(userId: Long): Observable<List<DriverIncomingMessageRelation>>

    /**
     * All partners are mixed in one list ordered by send_date.
     */
    @Transaction
    @Query("SELECT * FROM driver_outcoming_messages WHERE user_id = :userId ORDER BY send_date")
    fun getOutComingMessages(userId: Long): Observable<List<DriverOutComingMessageRelation>>

    /**
     * Not limited to a user; null when no incoming row has this server id.
     */
    @Query("SELECT * FROM driver_incoming_messages WHERE remote_id = :remoteId")
    fun getIncomingMessage(remoteId: Int): DriverIncomingMessageEntity?

    @Query("SELECT * FROM driver_outcoming_messages WHERE id = :id")
    fun getOutComingMessage(id: Long): DriverOutComingMessageEntity

    /**
     * Re-emits on each change to the table, so a row drops out once it is marked delivered.
     */
    @Transaction
    @Query("SELECT * FROM driver_outcoming_messages WHERE user_id = :userId AND is_delivered = 0")
    fun getNotDeliveredOutComingMessages(userId: Long): Observable<List<DriverOutComingMessageRelation>>

    /**
     * A row whose receive_date equals the cutoff is kept, because the test is strictly less.
     */
    @Query("DELETE FROM driver_incoming_messages WHERE user_id = :userId AND receive_date < :date")
    fun deleteIncomingMessages(userId: Long, date: LocalDateTime): Completable

    /**
     * The send_date cut applies to undelivered rows too.
     */
    @Query("DELETE FROM driver_outcoming_messages WHERE user_id = :userId AND send_date < :date")
    fun deleteOutComingMessages(userId: Long, date: LocalDateTime): Completable

    /**
     * Removes the user's received driver messages regardless of partner.
     */
    @Query("DELETE FROM driver_incoming_messages WHERE user_id = :userId")
    fun deleteIncomingMessages(userId: Long): Completable

    @Query("DELETE FROM driver_outcoming_messages WHERE user_id = :userId")
    fun deleteOutComingMessages(userId: Long): Completable
}
