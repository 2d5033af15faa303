package ru.zenrenix.www.core.data.network.order

/** How the driver may reach the client of an order, as the server's order settings say. */
enum class OrderClientConnectTypeResponse {
    FORBIDDEN, CONNECT_BY_SERVER
}
