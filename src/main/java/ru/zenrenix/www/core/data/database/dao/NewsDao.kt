/*
 * Reads and writes a driver's news rows. Lists come per user id, and observed lists emit again as
 * the news table changes. updateDetail fills a row's text and date by server id and marks it read.
 */
package ru.zenrenix.www.core.data.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Observable
import java.time.LocalDateTime
import ru.zenrenix.www.core.data.database.entity.NewsEntity

@Dao
interface NewsDao : BaseDao<NewsEntity> {

    @Query("SELECT * FROM news WHERE user_id = :userId ORDER BY id DESC")
    fun observeNews(userId: Long): Observable<List<NewsEntity>>

    @Query("SELECT * FROM news WHERE user_id = :userId")
    fun getNews(userId: Long): List<NewsEntity>

    /**
     * Emits nothing while no row has this id.
     */
    @Query("SELECT * FROM news WHERE id = :id")
    fun observeNewsItem(id: Long): Observable<NewsEntity>

    /** The detail from the server; the driver has read it. */
    @Query("UPDATE news SET text = :text, date = :date, is_read = 1 WHERE user_id = :userId AND remote_id = :remoteId")
    fun updateDetail(userId: Long, remoteId: Int, text: String, date: LocalDateTime?)

    /**
     * Plain insert, so a row whose key already exists makes it fail.
     */
    @Insert
    fun insert(list: List<NewsEntity>)

    @Update
    fun update(list: List<NewsEntity>)

    @Delete
    fun delete(list: List<NewsEntity>)
}
