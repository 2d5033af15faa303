/*
 * Feeds a LocationProviderListener with fixes from LocationManager's GPS and network providers,
 * both delivered to the same onLocationChanged, plus satellite lists from the GNSS status. The
 * stored listener marks the connection, while getLastLocation asks LocationManager directly
 * instead of keeping fixes.
 */
package ru.zenrenix.www.core.data.location.provider

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import ru.zenrenix.www.core.data.location.NoFilterLocationSource
import ru.zenrenix.www.core.domain.LogUtils

private val PROVIDERS = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)

/** The fixes of the device's GPS and network providers through LocationManager. */
class StandardLocationProvider @Inject constructor(
    @ApplicationContext context: Context
) : LocationProvider, LocationListener {

    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    private var listener: LocationProviderListener? = null

    private var satellitesCallback: SatellitesCallback? = null

    override fun isConnected() = listener != null

    override fun connect(listener: LocationProviderListener) {
        try {
            // Providers the device lacks are skipped instead of requested.
            PROVIDERS.filter { it in locationManager.allProviders }.forEach {
                locationManager.requestLocationUpdates(it, NoFilterLocationSource.UPDATE_INTERVAL,
                    NoFilterLocationSource.SMALLEST_DISPLACEMENT, this, Looper.getMainLooper())
            }
            satellitesCallback = SatellitesCallback(listener).also { it.register(locationManager) }
            // Set last, so a permission failure leaves isConnected false.
            this.listener = listener
        } catch (e: SecurityException) {
            LogUtils.error(e)
            // Removes whichever provider requests succeeded before the throw.
            locationManager.removeUpdates(this)
        }
    }

    override fun disconnect() {
        locationManager.removeUpdates(this)
        satellitesCallback?.unregister(locationManager)
        satellitesCallback = null
        listener = null
    }

    // Picks the newest cached fix by time: a GPS fix 40 s old loses to a network fix 5 s old. With
    // no cached fix, or without the permission, returns null.
    override fun getLastLocation(): Location? = try {
        PROVIDERS.filter { it in locationManager.allProviders }
            .mapNotNull { locationManager.getLastKnownLocation(it) }
            .maxByOrNull { it.time }
    } catch (e: SecurityException) {
        null
    }

    override fun onLocationChanged(location: Location) {
        listener?.onLocationChanged(location)
    }

    // Required by LocationListener; provider status changes are ignored.
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
    }

    override fun onProviderEnabled(provider: String) {
    }

    override fun onProviderDisabled(provider: String) {
    }
}
