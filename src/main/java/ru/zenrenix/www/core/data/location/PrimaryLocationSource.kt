/*
 * Filters the fixes of NoFilterLocationSource and republishes only accepted ones. Status, last
 * status, AGPS reset and distance pass straight through to the wrapped source. connect subscribes
 * before starting the wrapped source, and disconnect undoes both.
 */
package ru.zenrenix.www.core.data.location

import android.location.LocationManager

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject
import javax.inject.Singleton

import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.core.domain.LogUtils

private const val MAX_LOCATION_INTERVAL = 10000L

private const val MIN_DISTANCE = 5f
private const val MIN_SATELLITES = 3
private const val MAX_ACCURACY = 1000
private const val MAX_GPS_ACCURACY = 100

@Singleton
class PrimaryLocationSource @Inject constructor(
    private val locationSource: NoFilterLocationSource,
    network: Network
) : LocationSource {

    private val locationNetwork = network.locationNetwork

    private val locationSubject: BehaviorSubject<GeoLocation> = BehaviorSubject.create()

    private var lastLocationTime: Long = 0L

    private val compositeDisposable = CompositeDisposable()

    override fun connect() {
        // Because the wrapped stream is a BehaviorSubject, subscribing first delivers its latest
        // fix, if any, through the filter.
        compositeDisposable += locationSource.observeLocation()
            .filter(::isLocationValid)
            .doOnNext { location ->
                LogUtils.information("Navigation: $location")

                locationSubject.onNext(location)
                // Updated after emitting, so the validity check measures time since the last
                // accepted fix.
                lastLocationTime = System.currentTimeMillis()
            }
            .subscribeBy(onError = LogUtils::error)
        locationSource.connect()
    }

    override fun disconnect() {
        compositeDisposable.clear()
        locationSource.disconnect()
    }

    override fun observeLocation() = locationSubject.hide()

    /**
     * Before any fix passes the filter, this falls back to the wrapped source's last fix, which is
     * unfiltered.
     */
    override fun getLastLocation() = locationSubject.value ?: locationSource.getLastLocation()

    override fun getLastStatus() = locationSource.getLastStatus()

    override fun observeLocationStatus() = locationSource.observeLocationStatus()

    override fun resetAGPS() {
        locationSource.resetAGPS()
    }

    override fun distanceBetween(locationA: GeoLocation, locationB: GeoLocation) =
        locationSource.distanceBetween(locationA, locationB)

    private fun isLocationValid(geoLocation: GeoLocation): Boolean {
        val currentTime = System.currentTimeMillis()
        // If no fix was accepted for over 10 s, the next one passes unchecked, so the stream
        // cannot stall. lastLocationTime starts at 0, so the first fix always passes.
        if (currentTime - lastLocationTime > MAX_LOCATION_INTERVAL) {
            return true
        }

        // Blocks the calling thread until the settings stream emits its first value.
        val aGpsSettings = locationNetwork.observeAGpsSettings().blockingFirst()

        when {
            // Network fixes need the taximeter AGPS setting, and other fixes need at least 3
            // satellites; after that, any fix with accuracy above 1000 is dropped. For example, a
            // GPS fix with 2 satellites is rejected even at accuracy 5.
            geoLocation.provider == LocationManager.NETWORK_PROVIDER && !aGpsSettings.isUseAGpsInTaximeter -> {
                return false
            }
            geoLocation.provider != LocationManager.NETWORK_PROVIDER && geoLocation.satellites.count() < MIN_SATELLITES -> {
                return false
            }
            geoLocation.accuracy > MAX_ACCURACY -> {
                return false
            }
            else -> Unit
        }

        return true
    }

}
