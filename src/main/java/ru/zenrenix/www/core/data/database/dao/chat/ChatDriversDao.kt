/*
 * Stores only the driver's own messages to all drivers, because this chat has no incoming table.
 * The list and undelivered queries are observed and emit again when the table changes.
 */
package ru.zenrenix.www.core.data.database.dao.chat

import androidx.room.Dao
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Observable
import java.time.LocalDateTime
import ru.zenrenix.www.core.data.database.entity.chat.DriversOutComingMessageEntity

/** The chat with all drivers: the driver's own messages only. */
@Dao
interface ChatDriversDao : ChatBaseOutComingMessageDao<DriversOutComingMessageEntity> {

    @Query("SELECT * FROM drivers_outcoming_messages WHERE user_id = :userId ORDER BY send_date")
    fun getOutComingMessages(userId: Long): Observable<List<DriversOutComingMessageEntity>>

    /**
     * Reads one row by the local id that insertOutComingMessage returns.
     */
    @Query("SELECT * FROM drivers_outcoming_messages WHERE id = :id")
    fun getOutComingMessage(id: Long): DriversOutComingMessageEntity

    @Query("SELECT * FROM drivers_outcoming_messages WHERE user_id = :userId AND is_delivered = 0")
    fun getNotDeliveredOutComingMessages(userId: Long): Observable<List<DriversOutComingMessageEntity>>

    /**
     * Only a strictly earlier send_date is deleted; rows at the cutoff stay.
     */
    @Query("DELETE FROM drivers_outcoming_messages WHERE user_id = :userId AND send_date < :date")
    fun deleteOutComingMessages(userId: Long, date: LocalDateTime): Completable

    @Query("DELETE FROM drivers_outcoming_messages WHERE user_id = :userId")
    fun deleteOutComingMessages(userId: Long): Completable
}
