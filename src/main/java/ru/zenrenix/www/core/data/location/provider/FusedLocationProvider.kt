/*
 * Feeds a LocationProviderListener with fixes from the fused location client and with satellite
 * lists from LocationManager's GNSS status, both on the main thread. connect registers both and
 * stores the listener, disconnect removes both, and the last fix is kept for getLastLocation.
 */
package ru.zenrenix.www.core.data.location.provider

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import ru.zenrenix.www.core.data.location.NoFilterLocationSource
import ru.zenrenix.www.core.domain.LogUtils

/** The fixes of Google Play Services' fused provider; the satellites still come from LocationManager. */
class FusedLocationProvider @Inject constructor(
    @ApplicationContext private val context: Context
) : LocationProvider {

    /**
     * Created on first use, so building the provider does not touch Play Services.
     */
    private val fusedLocationClient by lazy { LocationServices.getFusedLocationProviderClient(context) }

    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    private var listener: LocationProviderListener? = null

    private var satellitesCallback: SatellitesCallback? = null

    /**
     * Newest fix seen; it is kept after disconnect.
     */
    private var lastLocation: Location? = null

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            // A result without a last location is ignored.
            result.lastLocation?.let { location ->
                lastLocation = location
                listener?.onLocationChanged(location)
            }
        }
    }

    override fun isConnected() = listener != null

    override fun connect(listener: LocationProviderListener) {
        // Asks for high accuracy at the UPDATE_INTERVAL rate, skipping fixes until the device has
        // moved SMALLEST_DISPLACEMENT metres.
        val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, NoFilterLocationSource.UPDATE_INTERVAL)
            .setMinUpdateDistanceMeters(NoFilterLocationSource.SMALLEST_DISPLACEMENT)
            .build()
        try {
            fusedLocationClient.requestLocationUpdates(request, locationCallback, Looper.getMainLooper())
            // The cached fix fills lastLocation only if no live fix has arrived yet, so a late
            // answer never overwrites a newer one.
            fusedLocationClient.lastLocation.addOnSuccessListener { location -> lastLocation = lastLocation ?: location }
            satellitesCallback = SatellitesCallback(listener).also { it.register(locationManager) }
            // Set last: isConnected turns true only after every registration above succeeded.
            this.listener = listener
        } catch (e: SecurityException) {
            // Without the permission, drops any update request that got through before the throw,
            // leaving the provider unconnected.
            fusedLocationClient.removeLocationUpdates(locationCallback)
            LogUtils.error(e)
        }
    }

    override fun disconnect() {
        fusedLocationClient.removeLocationUpdates(locationCallback)
        satellitesCallback?.unregister(locationManager)
        satellitesCallback = null
        listener = null
    }

    override fun getLastLocation() = lastLocation
}
