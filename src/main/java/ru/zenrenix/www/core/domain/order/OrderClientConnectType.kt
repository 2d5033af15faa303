package ru.zenrenix.www.core.domain.order

/** How the driver may reach the client. */
enum class OrderClientConnectType {
    FORBIDDEN, CONNECT_BY_SERVER
}
