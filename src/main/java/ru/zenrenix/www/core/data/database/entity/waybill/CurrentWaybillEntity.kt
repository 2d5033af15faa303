package ru.zenrenix.www.core.data.database.entity.waybill

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import ru.zenrenix.www.core.domain.usecase.waybill.WaybillInspectionState
import ru.zenrenix.www.core.domain.usecase.waybill.WaybillState

/** The driver's current waybill with its QR code (Base64 GIF): one row a user. */
@Entity(tableName = "current_waybill")
data class CurrentWaybillEntity(
    @PrimaryKey
    @ColumnInfo(name = "user_id")
    val userId: Long,
    @ColumnInfo(name = "remote_id")
    val remoteId: Int,
    val status: WaybillState,
    @ColumnInfo(name = "medical_state")
    val medicalState: WaybillInspectionState,
    @ColumnInfo(name = "tech_state")
    val techState: WaybillInspectionState,
    @ColumnInfo(name = "qr_code_hash")
    val qrCodeHash: String,
    @ColumnInfo(name = "qr_code")
    val qrCode: String
)
