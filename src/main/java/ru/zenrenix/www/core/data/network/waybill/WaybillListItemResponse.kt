package ru.zenrenix.www.core.data.network.waybill

import java.time.LocalDateTime
import ru.zenrenix.www.core.domain.usecase.waybill.WaybillInspectionState
import ru.zenrenix.www.core.domain.usecase.waybill.WaybillState

/** A waybill of a list the server sends (for the start of a shift or of a day of the history). */
data class WaybillListItemResponse(
    val id: Int,
    val number: String,
    val startTime: LocalDateTime,
    val finishTime: LocalDateTime,
    val state: WaybillState,
    val carId: Int,
    val carMark: String,
    val carModel: String,
    val carColorName: String,
    val carGosNumber: String,
    val medicalState: WaybillInspectionState,
    val medicalComment: String,
    val techState: WaybillInspectionState,
    val techComment: String
)

/** A list of waybills. */
data class WaybillListResponse(val list: List<WaybillListItemResponse> = emptyList())
