/*
 * Stores the chat with operators. Received messages carry a relation that is read under
 * @Transaction, while the driver's own messages are plain rows in operators_outcoming_messages.
 * Both sides are listed per user in time order through Observables that emit again on changes.
 * Undelivered rows have their own observed query, and the deletes trim by date or clear a user.
 */
package ru.zenrenix.www.core.data.database.dao.chat

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Completable
import io.reactivex.Observable
import java.time.LocalDateTime
import ru.zenrenix.www.core.data.database.entity.chat.OperatorIncomingMessageEntity
import ru.zenrenix.www.core.data.database.entity.chat.OperatorsOutComingMessageEntity
import ru.zenrenix.www.core.data.database.relation.OperatorIncomingMessageRelation

@Dao
interface ChatOperatorDao : ChatBaseIncomingMessageDao<OperatorIncomingMessageEntity>,
    ChatBaseOutComingMessageDao<OperatorsOutComingMessageEntity> {

    /**
     * All operators' messages to the user form one thread, oldest first.
     */
    @Transaction
    @Query("SELECT * FROM operator_incoming_messages WHERE user_id = :userId ORDER BY receive_date")
    fun getIncomingMessages(userId: Long): Observable<List<OperatorIncomingMessageRelation>>

    @Query("SELECT * FROM operators_outcoming_messages WHERE user_id = :userId ORDER BY send_date")
    fun getOutComingMessages(userId: Long): Observable<List<OperatorsOutComingMessageEntity>>

    /**
     * Not limited to a user; null when no row has this server id.
     */
    @Query("SELECT * FROM operator_incoming_messages WHERE remote_id = :remoteId")
    fun getIncomingMessage(remoteId: Int): OperatorIncomingMessageEntity?

    @Query("SELECT * FROM operators_outcoming_messages WHERE id = :id")
    fun getOutComingMessage(id: Long): OperatorsOutComingMessageEntity

    /**
     * A row leaves this list when an update sets is_delivered.
     */
    @Query("SELECT * FROM operators_outcoming_messages WHERE user_id = :userId AND is_delivered = 0")
    fun getNotDeliveredOutComingMessages(userId: Long): Observable<List<OperatorsOutComingMessageEntity>>

    /**
     * The cutoff is strict, so a row at exactly that date stays.
     */
    @Query("DELETE FROM operator_incoming_messages WHERE user_id = :userId AND receive_date < :date")
    fun deleteIncomingMessages(userId: Long, date: LocalDateTime): Completable

    @Query("DELETE FROM operators_outcoming_messages WHERE user_id = :userId AND send_date < :date")
    fun deleteOutComingMessages(userId: Long, date: LocalDateTime): Completable

    @Query("DELETE FROM operator_incoming_messages WHERE user_id = :userId")
    fun deleteIncomingMessages(userId: Long): Completable

    @Query("DELETE FROM operators_outcoming_messages WHERE user_id = :userId")
    fun deleteOutComingMessages(userId: Long): Completable
}
