package ru.zenrenix.www.core.domain.usecase.waybill

/** When an inspection takes place. */
enum class WaybillInspectionKind {
    PRE_SHIFT,
    INTER_SHIFT,
    POST_SHIFT
}
