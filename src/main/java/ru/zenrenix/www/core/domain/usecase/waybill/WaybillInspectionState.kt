package ru.zenrenix.www.core.domain.usecase.waybill

/** How far an inspection of a waybill is; the server sends the ordinal. */
enum class WaybillInspectionState {
    NOT_PASSED,
    PASSED,
    FAILED
}
