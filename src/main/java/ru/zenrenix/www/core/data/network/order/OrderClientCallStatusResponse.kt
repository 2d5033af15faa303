package ru.zenrenix.www.core.data.network.order

/** Whether the client was called about the car. */
enum class OrderClientCallStatusResponse {
    UNKNOWN
}
