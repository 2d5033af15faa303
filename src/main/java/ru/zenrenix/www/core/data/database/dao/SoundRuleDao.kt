/*
 * Loads every stored sound rule at once and applies batch inserts, updates and deletes worked out
 * by the caller.
 */
package ru.zenrenix.www.core.data.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import ru.zenrenix.www.core.data.database.entity.SoundRuleEntity

@Dao
interface SoundRuleDao {

    @Query("SELECT * FROM sound_rules")
    fun getSoundRules(): List<SoundRuleEntity>

    /**
     * Fails on a repeated remote_id, which is unique.
     */
    @Insert
    fun insert(list: List<SoundRuleEntity>)

    @Update
    fun update(list: List<SoundRuleEntity>)

    @Delete
    fun delete(list: List<SoundRuleEntity>)
}
