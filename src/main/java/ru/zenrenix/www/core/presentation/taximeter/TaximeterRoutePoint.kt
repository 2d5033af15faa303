package ru.zenrenix.www.core.presentation.taximeter

/** A point of the order's route: where, its address and when it was passed (unix seconds, 0 not yet). */
data class TaximeterRoutePoint(
    val lat: Double = 0.0,
    val lon: Double = 0.0,
    val name: String = "",
    val time: Int = 0
) {
    /** The point's place in the route of its order part. */
    var position: Int = 0

    /** The order (part) the point belongs to. */
    var orderId: Int = 0
}
