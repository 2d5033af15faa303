/*
 * Declares the two message kinds an order list screen can show.
 */
package ru.zenrenix.www.order.orderlist.presentation

enum class OrderListMessageType {
    WAIT_FREE_ORDER,
    REGISTER_AT_PARKING_TO_WATCH_ORDERS
}
