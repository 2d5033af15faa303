package ru.zenrenix.www.core.data.database.entity.waybill

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A waybill file the driver downloaded: its version and where it is stored (null: none yet). */
@Entity(tableName = "waybill")
data class WaybillEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    @ColumnInfo(name = "user_id")
    val userId: Long,
    @ColumnInfo(name = "remote_id")
    val remoteId: Int,
    val version: Int,
    @ColumnInfo(name = "waybill_uri")
    val waybillUri: String?
)
