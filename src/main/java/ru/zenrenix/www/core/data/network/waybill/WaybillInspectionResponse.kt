package ru.zenrenix.www.core.data.network.waybill

import java.time.LocalDateTime
import ru.zenrenix.www.core.domain.usecase.waybill.WaybillInspectionKind
import ru.zenrenix.www.core.domain.usecase.waybill.WaybillInspectionType

/** An inspection of a waybill, as the server sends it. */
data class WaybillInspectionResponse(
    val id: Int,
    val number: String,
    val date: LocalDateTime,
    val type: WaybillInspectionType,
    val kind: WaybillInspectionKind,
    val isSuccess: Boolean,
    val comment: String
)

/** The inspections of one waybill. */
data class WaybillInspectionsResponse(val inspections: List<WaybillInspectionResponse> = emptyList())
