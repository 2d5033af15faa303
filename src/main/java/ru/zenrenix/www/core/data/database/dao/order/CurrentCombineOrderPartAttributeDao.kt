/*
 * Keeps stored order-part attributes in step with a fresh list by matching on remoteId plus
 * orderPartId inside one transaction. Stored rows for the given parts are loaded first; unmatched
 * ones are deleted, matched ones take the new values, and unmatched new entries are inserted.
 * Readers observe one part's attributes as a stream that emits again whenever the table changes.
 */
package ru.zenrenix.www.core.data.database.dao.order

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Observable
import ru.zenrenix.www.core.data.database.dao.BaseDao
import ru.zenrenix.www.core.data.database.entity.order.CurrentCombineOrderPartAttributeEntity

@Dao
abstract class CurrentCombineOrderPartAttributeDao : BaseDao<CurrentCombineOrderPartAttributeEntity> {

    @Transaction
    @Query("SELECT * FROM current_combined_order_part_attribute WHERE order_part_id = :orderPartId")
    abstract fun observeCurrentCombineOrderPartAttributes(orderPartId: Long): Observable<List<CurrentOrderAttributeRelation>>

    @Transaction
    open fun updateCurrentCombineOrderPartsAttributes(
        orderPartIds: Set<Long>,
        list: List<CurrentCombineOrderPartAttributeEntity>
    ) {
        // Only parts named in orderPartIds are loaded, so stored rows of other parts are never
        // deleted, while a new entry for an unlisted part is always inserted.
        val oldAttributes = getCurrentCombineOrderPartsAttributes(orderPartIds)

        // An old attribute is deleted when no new entry shares both its remoteId and its order
        // part.
        val deletedAttributes = oldAttributes.filter { oldAttribute ->
            list.none { newAttribute ->
                oldAttribute.remoteId == newAttribute.remoteId &&
                    oldAttribute.orderPartId == newAttribute.orderPartId
            }
        }
        if (deletedAttributes.isNotEmpty()) {
            deleteList(deletedAttributes)
        }

        // If the new list repeats a key, firstOrNull takes its first occurrence for the update.
        val updatedAttributes = oldAttributes.mapNotNull { oldAttribute ->
            val newAttribute = list.firstOrNull { newAttribute ->
                oldAttribute.remoteId == newAttribute.remoteId &&
                    oldAttribute.orderPartId == newAttribute.orderPartId
            }

            newAttribute?.let {
                // Keeps the stored row's id and other fields and copies only the three value
                // columns. Example: stored (r1,p1),(r2,p1) and new (r2,p1),(r3,p1) delete r1,
                // update r2 and insert r3.
                oldAttribute.copy(
                    booleanValue = it.booleanValue,
                    stringValue = it.stringValue,
                    doubleValue = it.doubleValue
                )
            }
        }
        if (updatedAttributes.isNotEmpty()) {
            updateList(updatedAttributes)
        }

        // Inserted only if no old attribute has both the remoteId and the order part of the new
        // entry.
        val addedAttributes = list.filter { newAttribute ->
            oldAttributes.none { oldAttribute ->
                newAttribute.remoteId == oldAttribute.remoteId &&
                    newAttribute.orderPartId == oldAttribute.orderPartId
            }
        }
        if (addedAttributes.isNotEmpty()) {
            insertList(addedAttributes)
        }
    }

    /**
     * An empty set matches no rows, which makes every entry in the new list an insert.
     */
    @Query("SELECT * FROM current_combined_order_part_attribute WHERE order_part_id IN (:orderPartIds)")
    internal abstract fun getCurrentCombineOrderPartsAttributes(orderPartIds: Set<Long>): List<CurrentCombineOrderPartAttributeEntity>
}
