package ru.zenrenix.www.core.data.database.entity.order

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import ru.zenrenix.www.core.data.database.converter.order.DBWayPointType

/** A point of the current order's route (orderId) the driver is to pass, and whether he has. */
@Entity(tableName = "current_order_way_point")
data class CurrentOrderWayPointEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    @ColumnInfo(name = "order_id")
    val orderId: Int,
    @ColumnInfo(name = "remote_id")
    val remoteId: Int,
    val type: DBWayPointType,
    val index: Int,
    val passed: Boolean = false
)
