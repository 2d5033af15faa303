package ru.zenrenix.www.core.data.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/** A sound rule of the server, under its server id. */
@Entity(tableName = "sound_rules", indices = [Index(value = ["remote_id"], unique = true)])
data class SoundRuleEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    @ColumnInfo(name = "remote_id")
    val remoteId: Int,
    val name: String,
    val data: ByteArray
)
