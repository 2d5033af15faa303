package ru.zenrenix.www.core.data.network.zone

/** A point as the server sends it, in degrees. */
data class LatLng(val latitude: Double, val longitude: Double)
