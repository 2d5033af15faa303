/*
 * Generic Room writes for an incoming-message table, which the chat DAOs inherit for their own
 * entity types.
 */
package ru.zenrenix.www.core.data.database.dao.chat

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Update
import io.reactivex.Completable

/** The writes of a table of incoming chat messages. */
interface ChatBaseIncomingMessageDao<T> {

    /**
     * Returns the generated row id; a key conflict makes it fail.
     */
    @Insert
    fun insertIncomingMessage(message: T): Long

    @Insert
    fun insertIncomingMessages(messages: List<T>)

    @Update
    fun updateIncomingMessages(messages: List<T>): Completable

    @Delete
    fun deleteIncomingMessages(messages: List<T>): Completable
}
