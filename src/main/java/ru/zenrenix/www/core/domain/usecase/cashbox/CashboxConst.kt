package ru.zenrenix.www.core.domain.usecase.cashbox

/** The cashbox requests; messageConst is the head of the request and of its answer. */
enum class CashboxConst(val messageConst: Short) {
    CASHBOX_STATUS(171),
    CASHBOX_OPENING(172),
    CASHBOX_CLOSING(173),
    CASHBOX_REPLENISH(174),
    CASHBOX_WITHDRAW(175),
}
