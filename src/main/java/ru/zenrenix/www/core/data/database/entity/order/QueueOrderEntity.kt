package ru.zenrenix.www.core.data.database.entity.order

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDateTime

/** An order of the driver's (userId) queue list, as the server keeps it; parts: an order part. */
@Entity(tableName = "queue_order")
data class QueueOrderEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    @ColumnInfo(name = "user_id")
    val userId: Long,
    @ColumnInfo(name = "remote_id")
    val remoteId: Int,
    val callToClientDate: LocalDateTime?,
    val parts: Boolean = false
)
