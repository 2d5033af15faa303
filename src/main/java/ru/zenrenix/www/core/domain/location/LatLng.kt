package ru.zenrenix.www.core.domain.location

/** A point on the earth, in degrees. */
data class LatLng(val latitude: Double, val longitude: Double)
