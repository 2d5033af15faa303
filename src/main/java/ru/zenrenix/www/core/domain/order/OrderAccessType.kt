package ru.zenrenix.www.core.domain.order

/** Whether the driver may see a part of an order. */
enum class OrderAccessType {
    ALWAYS_ENABLED, DISABLED
}
