package ru.zenrenix.www.core.data.network.order

/** Who made the order. */
enum class OrderCreationWayResponse {
    UNKNOWN
}
