package ru.zenrenix.www.core.data.location

import io.reactivex.Observable

/**
 * Where the driver is: the fixes and whether they are coming in (the status turns false when
 * they stop).
 */
interface LocationSource {

    fun connect()

    fun disconnect()

    fun observeLocation(): Observable<GeoLocation>

    fun observeLocationStatus(): Observable<Boolean>

    fun getLastLocation(): GeoLocation?

    fun getLastStatus(): Boolean

    /** Drops the GPS assistance data, so the receiver looks for the satellites anew. */
    fun resetAGPS()

    /** In metres; null when it cannot be computed. */
    fun distanceBetween(locationA: GeoLocation, locationB: GeoLocation): Double?
}
