/*
 * Generic Room writes shared by the entity DAOs; updates and deletes find their rows by primary
 * key.
 */
package ru.zenrenix.www.core.data.database.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

/**
 * The writes every table has.
 */
interface BaseDao<T> {

    @Insert
    fun insert(obj: T): Long

    /**
     * A row that conflicts on a key is replaced rather than the insert failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertWithReplace(obj: T): Long

    @Insert
    fun insertList(list: List<T>): List<Long>

    @Delete
    fun delete(obj: T)

    @Delete
    fun deleteList(list: List<T>)

    @Update
    fun update(obj: T)

    @Update
    fun updateList(list: List<T>)
}
