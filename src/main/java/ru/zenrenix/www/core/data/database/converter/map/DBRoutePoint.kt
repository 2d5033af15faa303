package ru.zenrenix.www.core.data.database.converter.map

/** A point of a stored route: where and its address. */
data class DBRoutePoint(
    val latitude: Double,
    val longitude: Double,
    val address: String
)
