/*
 * Holds the parts of the current combined order. Screens observe one order's parts by partIndex,
 * and replaceParts swaps in a new list as one transaction.
 */
package ru.zenrenix.www.core.data.database.dao.order

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Observable
import ru.zenrenix.www.core.data.database.dao.BaseDao
import ru.zenrenix.www.core.data.database.entity.order.CurrentCombineOrderPartEntity

@Dao
abstract class CurrentCombineOrderPartDao : BaseDao<CurrentCombineOrderPartEntity> {

    @Query("SELECT * FROM current_combine_order_part WHERE order_id = :orderId ORDER BY partIndex")
    abstract fun observeParts(orderId: Int): Observable<List<CurrentCombineOrderPartEntity>>

    @Query("DELETE FROM current_combine_order_part")
    abstract fun deleteParts()

    /** The parts the server sent take the place of all that were stored. */
    @Transaction
    open fun replaceParts(parts: List<CurrentCombineOrderPartEntity>) {
        // Clears the rows of every order id, not only the order of the new parts.
        deleteParts()
        // If this insert fails, the transaction rolls back and the old parts stay.
        insertList(parts)
    }
}
