package ru.zenrenix.www.core.data.database.dao.chat

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Update
import io.reactivex.Completable
import io.reactivex.Single

/** The writes of a table of the driver's own chat messages. */
interface ChatBaseOutComingMessageDao<T> {

    @Insert
    fun insertOutComingMessage(message: T): Single<Long>

    @Insert
    fun insertOutComingMessages(messages: List<T>)

    @Update
    fun updateOutComingMessages(messages: List<T>)

    @Delete
    fun deleteOutComingMessages(messages: List<T>): Completable
}
