package ru.zenrenix.www.core.domain.usecase.cashbox

/** The cashbox's status as the server sends it, by ordinal. */
enum class CashboxActualStatus {
    UNKNOWN,
    IS_CHECKED,
    IS_OPENED,
    IS_ERROR,
    IS_BLOCKED,
    IS_CLOSED,
}
