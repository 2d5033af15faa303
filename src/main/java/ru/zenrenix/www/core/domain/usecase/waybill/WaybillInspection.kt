package ru.zenrenix.www.core.domain.usecase.waybill

import java.time.LocalDateTime

/** A medical or technical inspection of a waybill. */
data class WaybillInspection(
    val id: Int,
    val number: String,
    val date: LocalDateTime,
    val type: WaybillInspectionType,
    val kind: WaybillInspectionKind,
    val isSuccess: Boolean,
    val comment: String
)
