package ru.zenrenix.www.core.domain.map

/** A point of an order's route: where and its address. */
data class RoutePoint(val latitude: Double, val longitude: Double, val address: String)
