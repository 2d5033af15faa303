package ru.zenrenix.www.core.data.database.entity.chat

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.time.LocalDateTime

/** The driver's message to one driver. */
@Entity(tableName = "driver_outcoming_messages", indices = [Index(value = ["user_id"])])
data class DriverOutComingMessageEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    @ColumnInfo(name = "send_date")
    val sendDate: LocalDateTime,
    @ColumnInfo(name = "text")
    val text: String,
    @ColumnInfo(name = "is_delivered")
    val isDelivered: Boolean,
    @ColumnInfo(name = "is_read")
    val isRead: Boolean,
    @ColumnInfo(name = "remote_id")
    val remoteId: Int?,
    @ColumnInfo(name = "driver_id")
    val driverId: Long,
    @ColumnInfo(name = "user_id")
    val userId: Long
)
