/*
 * Finds an operator row by name, or creates the missing one in the same transaction and returns it
 * with its generated id.
 */
package ru.zenrenix.www.core.data.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import ru.zenrenix.www.core.data.database.entity.OperatorEntity

@Dao
abstract class OperatorDao : BaseDao<OperatorEntity> {

    /**
     * Null when no operator has this name; the unique name index allows at most one.
     */
    @Query("SELECT * FROM operators WHERE name = :name")
    abstract fun getOperator(name: String): OperatorEntity?

    /** The operator of this name; a new one is added first. */
    @Transaction
    open fun getOperatorInstance(name: String): OperatorEntity =
        getOperator(name) ?: OperatorEntity(id = insert(OperatorEntity(name = name)), name = name)
}
