package ru.zenrenix.www.core.data.network.order

/** How the client of an order part pays by card. */
enum class OrderPaymentSystemResponse {
    UNKNOWN
}
