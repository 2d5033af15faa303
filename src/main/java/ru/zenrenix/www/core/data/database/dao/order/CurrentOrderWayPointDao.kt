/*
 * Syncs one order's stored way points with an incoming list keyed by remoteId, and adds bulk
 * deletes and a setter for the passed flag. updateWithInsert deletes stored points missing from
 * the list, updates changed ones, then inserts new ones, all in one transaction. Observers get the
 * order's points sorted by id.
 */
package ru.zenrenix.www.core.data.database.dao.order

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Observable
import ru.zenrenix.www.core.data.database.dao.BaseDao
import ru.zenrenix.www.core.data.database.entity.order.CurrentOrderWayPointEntity
import ru.zenrenix.www.core.domain.LogUtils

@Dao
abstract class CurrentOrderWayPointDao : BaseDao<CurrentOrderWayPointEntity> {
    @Query("SELECT * FROM current_order_way_point WHERE order_id = :orderId ORDER BY id")
    abstract fun observeCurrentOrderWayPoints(orderId: Int): Observable<List<CurrentOrderWayPointEntity>>

    @Query("SELECT * FROM current_order_way_point WHERE order_id = :orderId")
    abstract fun getCurrentOrderWayPoints(orderId: Int): List<CurrentOrderWayPointEntity>

    @Transaction
    open fun updateWithInsert(orderId: Int, list: List<CurrentOrderWayPointEntity>) {
        val currentOrderWayPoints = getCurrentOrderWayPoints(orderId)
        // With nothing stored, the whole list goes in through one insertList call and no matching
        // is done.
        if (currentOrderWayPoints.isNotEmpty()) {
            currentOrderWayPoints.filter { orderWayPoint ->
                list.none { it.remoteId == orderWayPoint.remoteId && it.orderId == orderId }
            }.forEach {
                delete(it)
            }
            // The != check skips entries equal to the stored row, so unchanged points cause no
            // update; only type, index and passed are copied.
            currentOrderWayPoints.forEach { orderWayPoint ->
                val updatedOrderWayPoint =
                    list.firstOrNull { pointInList ->
                        pointInList.remoteId == orderWayPoint.remoteId && pointInList.orderId == orderId && pointInList != orderWayPoint
                    }
                if (updatedOrderWayPoint != null) {
                    update(
                        orderWayPoint.copy(
                            type = updatedOrderWayPoint.type,
                            index = updatedOrderWayPoint.index,
                            passed = updatedOrderWayPoint.passed
                        )
                    )
                }
            }
            // Deletes and updates count a list item as a match only if it carries this orderId,
            // but inserts test remoteId alone, so an item of another order is still inserted.
            // Example: stored 1,2 and list 2,3 delete 1, update 2 if it changed and insert 3.
            list.filter { newPoint -> currentOrderWayPoints.none { it.remoteId == newPoint.remoteId && it.orderId == orderId } }.forEach {
                insert(it)
            }
        } else {
            insertList(list)
        }
    }

    @Query("DELETE FROM current_order_way_point WHERE order_id = :orderId")
    abstract fun deletePointsByOrderId(orderId: Int)

    @Query("DELETE FROM current_order_way_point")
    abstract fun deletePoints()

    open fun deletePoints(orderIds: List<Int>) {
        LogUtils.debug("deleteWayPoints $orderIds")
        orderIds.forEach { orderId ->
            deleteList(getCurrentOrderWayPoints(orderId))
        }
    }

    @Query("UPDATE current_order_way_point SET passed = 1 WHERE order_id = :orderId AND remote_id = :remoteId")
    abstract fun updateWayPointPassed(orderId: Int, remoteId: Int)
}
