package ru.zenrenix.www.core.data.network.order

/** From when the trip of an order part is counted. */
enum class TripCalcOrderState {
    CLIENT_INSIDE
}
