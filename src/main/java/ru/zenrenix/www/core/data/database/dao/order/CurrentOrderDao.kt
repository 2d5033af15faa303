/*
 * Keeps each user's current order row in Room in step with incoming order data.
 * observeCurrentOrder turns the user's row stream into an Optional of the first row.
 * updateCurrentOrder runs in one transaction: it finds a matching stored row, merges the status so
 * some stored statuses are not rolled back, and then updates that row or replaces all of the
 * user's rows. The state and wait-date setters first check that the order belongs to the user,
 * because their SQL filters on remote_id alone.
 */
package ru.zenrenix.www.core.data.database.dao.order

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Observable
import java.time.LocalDateTime
import java.util.Optional
import ru.zenrenix.www.core.data.database.converter.order.DBOrderStatus
import ru.zenrenix.www.core.data.database.entity.order.CurrentOrderEntity
import ru.zenrenix.www.core.domain.extensions.getMin

@Dao
abstract class CurrentOrderDao {

    fun observeCurrentOrder(userId: Long): Observable<Optional<CurrentOrderEntity>> {
        return queryCurrentOrder(userId)
            .map {
                // An empty result emits Optional.empty(). If a user has several rows, only the
                // first is passed on.
                Optional.ofNullable(it.firstOrNull())
            }
    }

    @Transaction
    open fun updateCurrentOrder(userId: Long, currentOrder: CurrentOrderEntity) {
        val dbOrder = getCurrentOrder(userId)
            .firstOrNull {
                if (it.isBorderOrder) {
                    currentOrder.remoteId > 0
                } else {
                    it.remoteId == currentOrder.remoteId
                }
            }

        if (dbOrder != null) {
            // An incoming CANCELED always wins. A stored CALCULATED, WAIT_REMOVING or FINISHED is
            // kept. A stored MOVE_TO_ADDRESS is kept only against an incoming status that compares
            // lower. For example, stored FINISHED with incoming MOVE_TO_ADDRESS stays FINISHED.
            val orderStatus = when {
                currentOrder.status == DBOrderStatus.CANCELED -> {
                    currentOrder.status
                }
                listOf(
                    DBOrderStatus.CALCULATED,
                    DBOrderStatus.WAIT_REMOVING,
                    DBOrderStatus.FINISHED
                ).contains(dbOrder.status) -> {
                    dbOrder.status
                }
                dbOrder.status == DBOrderStatus.MOVE_TO_ADDRESS -> {
                    if (currentOrder.status < DBOrderStatus.MOVE_TO_ADDRESS) {
                        dbOrder.status
                    } else {
                        currentOrder.status
                    }
                }
                else -> currentOrder.status
            }

            // For a border row with a non-empty guid equal to the incoming guid, only remoteId and
            // status are taken from the incoming order. All other stored fields stay.
            if (dbOrder.isBorderOrder
                && dbOrder.borderOrderGuid.isNotEmpty()
                && dbOrder.borderOrderGuid == currentOrder.borderOrderGuid
            ) {
                if (dbOrder.status == DBOrderStatus.WAIT_REMOVING) {
                    // Ждем пока удалится пограничный заказ
                } else {
                    update(
                        dbOrder.copy (
                            remoteId = currentOrder.remoteId,
                            status = orderStatus
                        )
                    )
                }
            } else if (!dbOrder.isBorderOrder && dbOrder.remoteId == currentOrder.remoteId) {
                // For a regular row, the whole incoming entity is written under the stored primary
                // key. The merged status is used so the status cannot move backwards.
                update(
                    currentOrder.copy(
                        id = dbOrder.id,
                        status = orderStatus
                    )
                )
            }
        }

        // The row is replaced when nothing matched, or when a border row waiting for removal meets
        // an order with a different remoteId.
        val needDeleteOrder = if (dbOrder != null) {
            dbOrder.isBorderOrder
                && dbOrder.status == DBOrderStatus.WAIT_REMOVING
                && currentOrder.remoteId != dbOrder.remoteId
        } else true

        if (needDeleteOrder) {
            // Clears every row of the user first, so only the inserted order remains.
            deleteCurrentOrder(userId)

            insert(currentOrder)
        }
    }

    fun updateCurrentOrderState(
        userId: Long,
        orderId: Int,
        status: DBOrderStatus,
        statusDate: LocalDateTime
    ) {
        // The status update filters on remote_id only, so this lookup limits it to orders of this
        // user.
        val dbOrderState = getCurrentOrder(userId, orderId)

        if (dbOrderState != null) {
            updateCurrentOrderStatus(orderId, status, statusDate)
        }
    }

    fun updateCurrentOrderWaitDate(userId: Long, orderId: Int, waitDate: LocalDateTime) {
        val dbOrderState = getCurrentOrder(userId, orderId)

        if (dbOrderState != null) {
            // The start wait date is written only when the stored value equals
            // LocalDateTime.now().getMin(). Any other stored value is left unchanged.
            if (dbOrderState.startWaitDate == LocalDateTime.now().getMin()) {
                updateCurrentOrderStartWaitDate(orderId, waitDate)
            }
        }
    }

    @Query("SELECT * FROM current_order_entity WHERE client_id =:userId")
    internal abstract fun queryCurrentOrder(userId: Long): Observable<List<CurrentOrderEntity>>

    @Query("SELECT * FROM current_order_entity WHERE client_id =:userId")
    abstract fun getCurrentOrder(userId: Long): List<CurrentOrderEntity>

    @Query("DELETE FROM current_order_entity WHERE client_id =:userId")
    abstract fun deleteCurrentOrder(userId: Long)

    @Query("UPDATE current_order_entity SET order_status =:status, status_date =:statusDate WHERE remote_id =:orderId")
    internal abstract fun updateCurrentOrderStatus(orderId: Int, status: DBOrderStatus, statusDate: LocalDateTime)

    @Query("UPDATE current_order_entity SET start_wait_date =:waitDate WHERE remote_id =:orderId")
    internal abstract fun updateCurrentOrderStartWaitDate(orderId: Int, waitDate: LocalDateTime)

    @Update
    internal abstract fun update(currentOrder: CurrentOrderEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    internal abstract fun insert(currentOrder: CurrentOrderEntity)

    @Query("SELECT * FROM current_order_entity WHERE client_id =:userId AND remote_id =:orderId")
    abstract fun getCurrentOrder(userId: Long, orderId: Int): CurrentOrderEntity?
}
