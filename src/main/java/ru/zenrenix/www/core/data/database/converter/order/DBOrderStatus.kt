package ru.zenrenix.www.core.data.database.converter.order

/**
 * The status of the current order, in the order an order goes through them; the server numbers
 * them the same way (the ordinal).
 */
enum class DBOrderStatus {
    NEW,
    WAIT_ACCEPT,
    ACCEPTED,
    MOVE_TO_ADDRESS,
    AT_PLACE,
    CLIENT_INSIDE,
    CALCULATED,
    WAIT_REMOVING,
    FINISHED,
    CANCELED
}
