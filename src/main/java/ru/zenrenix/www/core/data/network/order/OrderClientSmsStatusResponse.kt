package ru.zenrenix.www.core.data.network.order

/** Whether the client got the SMS about the car. */
enum class OrderClientSmsStatusResponse {
    UNKNOWN
}
