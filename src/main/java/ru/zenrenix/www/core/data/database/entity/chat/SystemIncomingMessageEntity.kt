/*
 * Room entity for one system message received by one user, with read state and server id.
 */
package ru.zenrenix.www.core.data.database.entity.chat

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.time.LocalDateTime

/**
 * Unique indexes reject a second row with the same remote_id, or a second message for one user
 * with the same receive_date.
 */
@Entity(
    tableName = "systems_incoming_messages",
    indices = [
        Index(value = ["remote_id"], unique = true),
        Index(value = ["receive_date", "user_id"], unique = true)
    ]
)
data class SystemIncomingMessageEntity(

    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    @ColumnInfo(name = "receive_date")
    val receiveDate: LocalDateTime,

    @ColumnInfo(name = "text")
    val text: String,

    @ColumnInfo(name = "is_read")
    val isRead: Boolean,

    @ColumnInfo(name = "remote_id")
    val remoteId: Int,

    @ColumnInfo(name = "user_id")
    val userId: Long
)
