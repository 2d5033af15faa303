/*
 * Looks up the stored list version of one table by its name; the result is null while that table
 * has no row.
 */
package ru.zenrenix.www.core.data.database.dao

import androidx.room.Dao
import androidx.room.Query
import ru.zenrenix.www.core.data.database.entity.TableVersionEntity

@Dao
interface TableVersionDao : BaseDao<TableVersionEntity> {

    @Query("SELECT version FROM table_versions WHERE table_name = :tableName")
    fun getVersion(tableName: String): Int?
}
