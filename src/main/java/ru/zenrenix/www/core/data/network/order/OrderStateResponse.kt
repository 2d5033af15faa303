package ru.zenrenix.www.core.data.network.order

/** The status of an order as the server numbers it (the ordinal); DBOrderStatus keeps the same names. */
enum class OrderStateResponse {
    NEW,
    WAIT_ACCEPT,
    ACCEPTED,
    MOVE_TO_ADDRESS,
    AT_PLACE,
    CLIENT_INSIDE,
    CALCULATED,
    WAIT_REMOVING,
    FINISHED,
    CANCELED;

    companion object {
        fun value(number: Int): OrderStateResponse = values().getOrElse(number) { NEW }
    }
}
