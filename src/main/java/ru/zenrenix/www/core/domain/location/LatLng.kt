package ru.zenrenix.www.core.domain.location

/** A place in degrees; 0, 0 stands for none. */
data class LatLng(val latitude: Double, val longitude: Double) {
    fun isEmpty() = latitude == 0.0 && longitude == 0.0
}
