package ru.zenrenix.www.core.data.database.entity.order

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDateTime
import ru.zenrenix.www.core.data.database.converter.map.DBRoutePoint
import ru.zenrenix.www.core.data.database.converter.order.DBOrderStatus
import ru.zenrenix.www.core.presentation.taximeter.MIN_DATE

/**
 * The order the server gave the driver (userId): its status and times. What the driver is to do
 * for each of its parts stands in CurrentCombineOrderPartEntity.
 */
@Entity(tableName = "current_order_entity")
data class CurrentOrderEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    @ColumnInfo(name = "client_id")
    val userId: Long,
    @ColumnInfo(name = "remote_id")
    val remoteId: Int,
    @ColumnInfo(name = "order_status")
    val status: DBOrderStatus,
    @ColumnInfo(name = "status_date")
    val statusDate: LocalDateTime,
    @ColumnInfo(name = "start_wait_date")
    val startWaitDate: LocalDateTime = MIN_DATE,
    val acceptDate: LocalDateTime = MIN_DATE,
    val startAddressDate: LocalDateTime = MIN_DATE,
    val driverStartAddressDate: LocalDateTime = MIN_DATE,
    val isBorderOrder: Boolean = false,
    val borderOrderGuid: String = "",
    val isConfirmed: Boolean = false,
    val isConfirmedInMyQueue: Boolean = false,
    val isConfirmedInMyPre: Boolean = false,
    val timeToStartAddress: Int = 0,
    val distanceToStartAddress: Float = 0f,
    val isPreOrder: Boolean = false,
    val isSpecialEquipmentOrder: Boolean = false,
    val isMarketOrder: Boolean = false,
    val isHandSum: Boolean = false,
    val isCombineOrder: Boolean = false,
    val useLeaseContract: Boolean = false,
    val useSeparateAccount: Boolean = false,
    val serverTimeOffset: Int = 0,
    val route: List<DBRoutePoint> = emptyList(),
    val startNavigatorForAcceptedOrder: Boolean = false
)
