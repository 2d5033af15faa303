package ru.zenrenix.www.core.domain.usecase.waybill

/** Whom an inspection checks: the driver (medical) or the car (technical). */
enum class WaybillInspectionType {
    MEDICAL,
    TECH
}
