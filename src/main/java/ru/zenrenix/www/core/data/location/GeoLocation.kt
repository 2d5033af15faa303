package ru.zenrenix.www.core.data.location

import android.location.Location

/** A satellite used in the fix, with its signal-to-noise ratio (dB-Hz). */
data class GeoSatellite(val snr: Float)

/** A fix with the satellites it was made from; provider as android.location.LocationManager names it. */
data class GeoLocation(
    val latitude: Double,
    val longitude: Double,
    val speed: Float,
    val bearing: Float,
    val provider: String,
    val satellites: List<GeoSatellite>,
    val accuracy: Float
) {
    fun toLocation() = Location(provider).also {
        it.latitude = latitude
        it.longitude = longitude
        it.speed = speed
        it.bearing = bearing
        it.accuracy = accuracy
    }
}

fun Location.toGeoLocation(satellites: List<GeoSatellite>) =
    GeoLocation(latitude, longitude, speed, bearing, provider.orEmpty(), satellites, accuracy)
