package ru.zenrenix.www.core.domain.usecase.waybill

import java.time.LocalDateTime

/** A waybill of the driver: its car, its inspections and, for the current one, its QR code (Base64 GIF). */
data class Waybill(
    val id: Int,
    val number: String,
    val startDateTime: LocalDateTime,
    val endDateTime: LocalDateTime,
    val state: WaybillState,
    val carId: Int,
    val carMark: String,
    val carModel: String,
    val carColor: String,
    val carNumber: String,
    val medicalInspectionState: WaybillInspectionState,
    val comment: String,
    val techState: WaybillInspectionState,
    val techInspectionErrors: String,
    val qrCodeHash: String,
    val qrCode: String
)
