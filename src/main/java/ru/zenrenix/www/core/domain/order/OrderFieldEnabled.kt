package ru.zenrenix.www.core.domain.order

/** Whether the order list shows a field. */
enum class OrderFieldEnabled {
    ENABLED, DISABLED
}
