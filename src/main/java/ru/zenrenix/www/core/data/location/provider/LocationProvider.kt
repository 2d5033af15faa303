/*
 * Defines the contract of a fix source and its listener, plus a GNSS callback that both providers
 * register to report which satellites made each fix.
 */
package ru.zenrenix.www.core.data.location.provider

import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper

import androidx.core.location.GnssStatusCompat
import androidx.core.location.LocationManagerCompat

import ru.zenrenix.www.core.data.location.GeoSatellite

/** A source of fixes; connect fails (stays unconnected) without the location permission. */
interface LocationProvider {

    fun isConnected(): Boolean

    fun connect(listener: LocationProviderListener)

    fun disconnect()

    fun getLastLocation(): Location?
}

interface LocationProviderListener {

    fun onLocationChanged(location: Location)

    fun onSatellitesChanged(satellites: List<GeoSatellite>)
}

/** Hands the listener the satellites used in each fix, on the main thread. */
internal class SatellitesCallback(private val listener: LocationProviderListener) : GnssStatusCompat.Callback() {

    /**
     * Keeps only the satellites used in the fix, each with its carrier-to-noise density: with 12
     * satellites in view and 7 used, the listener gets 7 entries, and none used gives an empty
     * list.
     */
    override fun onSatelliteStatusChanged(status: GnssStatusCompat) {
        listener.onSatellitesChanged((0 until status.satelliteCount)
            .filter { status.usedInFix(it) }
            .map { GeoSatellite(status.getCn0DbHz(it)) })
    }

    /**
     * Callbacks run on a handler of the main thread.
     */
    fun register(locationManager: LocationManager) =
        LocationManagerCompat.registerGnssStatusCallback(locationManager, this, Handler(Looper.getMainLooper()))

    fun unregister(locationManager: LocationManager) =
        LocationManagerCompat.unregisterGnssStatusCallback(locationManager, this)
}
