package ru.zenrenix.www.core.data.network.order

/** How the driver may reach the client of an order, and for how long after it, in seconds. */
data class OrderSettingsResponse(
    val clientConnectType: OrderClientConnectTypeResponse,
    val connectToClientTimeout: Int
)
