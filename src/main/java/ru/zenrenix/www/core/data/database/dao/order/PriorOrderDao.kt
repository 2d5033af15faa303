/*
 * Stores the remote ids of prior orders, keeps them aligned with a server list and holds a
 * per-order client-call timestamp. updateOrders compares stored rows with the given ids in one
 * transaction, and observePriorOrder narrows the whole-table stream to a single order.
 */
package ru.zenrenix.www.core.data.database.dao.order

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Observable
import java.time.LocalDateTime
import java.util.Optional
import ru.zenrenix.www.core.data.database.dao.BaseDao
import ru.zenrenix.www.core.data.database.entity.order.PriorOrderEntity

@Dao
abstract class PriorOrderDao : BaseDao<PriorOrderEntity> {

    @Query("SELECT * FROM prior_order")
    abstract fun observeMyPriorOrders(): Observable<List<PriorOrderEntity>>

    open fun observePriorOrder(userId: Long, orderId: Int): Observable<Optional<PriorOrderEntity>> {
        return observeMyPriorOrders()
            .map { list ->
                val order = list.find { it.remoteId == orderId }
                if (list.isNotEmpty() && order != null) {
                    Optional.of(order)
                } else {
                    Optional.empty()
                }
            }
    }

    @Query("SELECT * FROM prior_order")
    abstract fun getMyPriorOrders(): List<PriorOrderEntity>

    @Query("SELECT * FROM prior_order WHERE parts = 1")
    abstract fun getMyPriorOrderParts(): List<PriorOrderEntity>

    @Query("SELECT * FROM prior_order WHERE user_id = (:userId) AND remote_id = (:orderId)")
    abstract fun getPriorOrder(userId: Long, orderId: Int): PriorOrderEntity?

    @Transaction
    open fun updateOrders(orderIds: List<Int>, userId: Long, isOrderPartList: Boolean) {
        // With the flag set, only rows with parts = 1 are compared and possibly deleted; otherwise
        // every row is, whatever its user_id. Example: stored 5,7 and ids [7,9] insert 9, delete 5
        // and leave 7 with its callToClientDate.
        val existingOrders = if (isOrderPartList) getMyPriorOrderParts() else getMyPriorOrders()
        if (existingOrders.isNotEmpty()) {
            orderIds.filter { newId ->
                existingOrders.none { it.remoteId == newId }
            }.forEach {
                // A repeated id that is not yet stored is passed to insert once for each
                // occurrence.
                insert(PriorOrderEntity(userId = userId, remoteId = it, callToClientDate = null))
            }
            existingOrders.filter { oldOrder ->
                orderIds.none { newId ->
                    oldOrder.remoteId == newId
                }
            }.forEach {
                delete(it)
            }
        } else {
            orderIds.forEach {
                insert(PriorOrderEntity(userId = userId, remoteId = it, callToClientDate = null))
            }
        }
    }

    open fun updatePriorOrderConnectToClient(userId: Long, orderId: Int, callToClientDate: LocalDateTime) {
        // Does nothing when no row matches this user and remote id.
        getPriorOrder(userId, orderId)?.also {
            update(it.copy(callToClientDate = callToClientDate))
        }
    }
}
