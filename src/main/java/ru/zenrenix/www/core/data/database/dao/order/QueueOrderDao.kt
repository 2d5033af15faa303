/*
 * Mirrors a server list of queued order ids in the queue_order table and records when the client
 * was called for each. updateOrders inserts missing ids and deletes stale rows in one transaction;
 * observeQueueOrder maps the whole-table stream to one order.
 */
package ru.zenrenix.www.core.data.database.dao.order

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Observable
import java.time.LocalDateTime
import java.util.Optional
import ru.zenrenix.www.core.data.database.dao.BaseDao
import ru.zenrenix.www.core.data.database.entity.order.QueueOrderEntity

@Dao
abstract class QueueOrderDao : BaseDao<QueueOrderEntity> {

    @Query("SELECT * FROM queue_order")
    abstract fun observeMyQueueOrders(): Observable<List<QueueOrderEntity>>

    open fun observeQueueOrder(userId: Long, orderId: Int): Observable<Optional<QueueOrderEntity>> {
        return observeMyQueueOrders()
            .map { list ->
                val order = list.find { it.remoteId == orderId }
                if (list.isNotEmpty() && order != null) {
                    Optional.of(order)
                } else {
                    Optional.empty()
                }
            }
    }

    @Query("SELECT * FROM queue_order")
    abstract fun getMyQueueOrders(): List<QueueOrderEntity>

    @Query("SELECT * FROM queue_order WHERE parts = 1")
    abstract fun getMyQueueOrderParts(): List<QueueOrderEntity>

    @Query("SELECT * FROM queue_order WHERE user_id = (:userId) AND remote_id = (:orderId)")
    abstract fun getQueueOrder(userId: Long, orderId: Int): QueueOrderEntity?

    @Transaction
    open fun updateOrders(orderIds: List<Int>, userId: Long, isOrderPartList: Boolean) {
        // The parts flag limits the compared and deletable rows to those with parts = 1; rows are
        // not filtered by user_id. Example: stored 3,4 with ids [4] deletes 3 and keeps 4
        // unchanged.
        val existingOrders = if (isOrderPartList) getMyQueueOrderParts() else getMyQueueOrders()
        if (existingOrders.isNotEmpty()) {
            orderIds.filter { newId ->
                existingOrders.none { it.remoteId == newId }
            }.forEach {
                // New rows start with no call date, while rows kept from before retain theirs.
                insert(QueueOrderEntity(userId = userId, remoteId = it, callToClientDate = null))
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
                insert(QueueOrderEntity(userId = userId, remoteId = it, callToClientDate = null))
            }
        }
    }

    open fun updateQueueOrderConnectToClient(userId: Long, orderId: Int, callToClientDate: LocalDateTime) {
        // The read and the update run outside a transaction; a missing row leaves the table
        // untouched.
        getQueueOrder(userId, orderId)?.also {
            update(it.copy(callToClientDate = callToClientDate))
        }
    }
}
