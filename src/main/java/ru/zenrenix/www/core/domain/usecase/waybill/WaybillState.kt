package ru.zenrenix.www.core.domain.usecase.waybill

/** The state of a waybill; the server sends the ordinal. */
enum class WaybillState {
    OPEN,
    CLOSED
}
