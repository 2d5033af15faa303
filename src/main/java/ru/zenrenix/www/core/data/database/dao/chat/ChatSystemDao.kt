/*
 * Room queries on the system incoming messages table, each scoped to one user id. They can stream
 * a user's messages or unread count, do a blocking lookup by remote id, and delete all of a user's
 * messages or only those received before a given date.
 */
package ru.zenrenix.www.core.data.database.dao.chat

import androidx.room.Dao
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Observable
import java.time.LocalDateTime
import ru.zenrenix.www.core.data.database.entity.chat.SystemIncomingMessageEntity

@Dao
interface ChatSystemDao : ChatBaseIncomingMessageDao<SystemIncomingMessageEntity> {

    @Query("SELECT * FROM systems_incoming_messages WHERE user_id = :userId")
    fun getIncomingMessages(userId: Long): Observable<List<SystemIncomingMessageEntity>>

    /**
     * Runs synchronously and returns null when no row matches. The unique index on remote_id means
     * at most one row can match.
     */
    @Query("SELECT * FROM systems_incoming_messages WHERE remote_id = :remoteId")
    fun getIncomingMessage(remoteId: Int): SystemIncomingMessageEntity?

    @Query("DELETE FROM systems_incoming_messages WHERE user_id = :userId AND receive_date < :receiveDate")
    fun deleteIncomingMessages(userId: Long, receiveDate: LocalDateTime): Completable

    /**
     * This overload has no date bound, so it removes every system message of the user.
     */
    @Query("DELETE FROM systems_incoming_messages WHERE user_id = :userId")
    fun deleteIncomingMessages(userId: Long): Completable

    /**
     * Room stores Boolean as 0 or 1, so is_read = 0 selects the unread rows.
     */
    @Query("SELECT COUNT(*) FROM systems_incoming_messages WHERE user_id = :userId AND is_read = 0")
    fun getUnreadIncomingMessagesCount(userId: Long): Observable<Long>
}
