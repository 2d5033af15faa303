/*
 * Keeps a driver's chat templates. The observed list re-emits in id order whenever the table
 * changes, while text edits and deletions act on one local id.
 */
package ru.zenrenix.www.core.data.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import io.reactivex.Observable
import ru.zenrenix.www.core.data.database.entity.TemplateMessageEntity

@Dao
interface TemplateMessagesDao : BaseDao<TemplateMessageEntity> {

    @Query("SELECT * FROM template_messages WHERE user_id = :userId ORDER BY id")
    fun observeTemplates(userId: Long): Observable<List<TemplateMessageEntity>>

    @Query("SELECT * FROM template_messages WHERE user_id = :userId")
    fun getTemplates(userId: Long): List<TemplateMessageEntity>

    /**
     * Changes only the text; the row keeps its server flag and user.
     */
    @Query("UPDATE template_messages SET text = :text WHERE id = :id")
    fun updateText(id: Long, text: String)

    /**
     * Deletes by local id; an unknown id removes nothing.
     */
    @Query("DELETE FROM template_messages WHERE id = :id")
    fun delete(id: Long)

    @Insert
    fun insert(list: List<TemplateMessageEntity>)

    @Delete
    fun delete(list: List<TemplateMessageEntity>)
}
