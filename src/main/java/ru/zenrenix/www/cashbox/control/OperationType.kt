package ru.zenrenix.www.cashbox.control

/** The cashbox operation that a screen has finished: none yet, a replenish or a withdraw. */
enum class OperationType {
    NONE,
    REPLENISH,
    WITHDRAW,
}
