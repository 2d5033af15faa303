/*
 * Publishes raw fixes from either the fused provider or the standard Android provider as Rx
 * streams, with no quality filtering. connect picks the provider and subscribes to the preference
 * so a switch can swap providers. It also starts two main-thread timers: one reconnects a dropped
 * provider, the other sets the status to false when fixes stop. The active provider calls back
 * onLocationChanged and onSatellitesChanged, and each fix carries the latest stored satellite list
 * and sets the status to true. disconnect stops the provider and clears the timers and
 * subscriptions, so a later connect can start them again.
 */
package ru.zenrenix.www.core.data.location

import android.content.Context
import android.location.Location
import android.location.LocationManager

import androidx.core.os.bundleOf

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

import dagger.hilt.android.qualifiers.ApplicationContext

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import ru.zenrenix.www.Preferences
import ru.zenrenix.www.core.data.location.provider.LocationProvider
import ru.zenrenix.www.core.data.location.provider.LocationProviderListener
import ru.zenrenix.www.core.data.location.provider.FusedLocationProvider
import ru.zenrenix.www.core.data.location.provider.StandardLocationProvider
import ru.zenrenix.www.core.domain.LogUtils

/**
 * Age in milliseconds after which the last fix counts as lost and the status drops to false.
 */
private const val MAX_LOCATION_INTERVAL = 10000L

/**
 * Period in milliseconds of the reconnect check.
 */
private const val CHECK_PROVIDER_INTERVAL = 10000L

/**
 * Period in milliseconds of the lost-fix check, so the status goes false between 10 and 13 seconds
 * after the last fix.
 */
private const val LOST_LOCATION_INTERVAL = 3000L

/**
 * Window in milliseconds during which a weaker satellite batch may not replace the stored one.
 */
private const val CHECK_SATELLITES_TIME = 3000L

@Singleton
class NoFilterLocationSource @Inject constructor(
    @ApplicationContext private val context: Context,
    private val standardLocationProvider: StandardLocationProvider,
    private val fusedLocationProvider: FusedLocationProvider,
    private val googleApiAvailability: GoogleApiAvailability
) : LocationSource, LocationProviderListener {

    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    /**
     * Reassigned in connect, disconnect and on a preference change; the timers always act on the
     * current value.
     */
    private var locationProvider: LocationProvider = fusedLocationProvider

    private val locationSubject: BehaviorSubject<GeoLocation> = BehaviorSubject.create()
    /**
     * Starts as false so getLastStatus never sees null, and becomes true on each fix.
     */
    private val locationStatusSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /**
     * Zero means no fix yet, so the first lost-fix tick emits false, which is already the current
     * value.
     */
    private var lastLocationTime: Long = 0L
    private var lastSatellites: List<GeoSatellite> = listOf()
    private var lastSatellitesTime: Long = 0L

    private val compositeDisposable = CompositeDisposable()

    override fun connect() {
        // Returning early when the provider is already connected avoids stacking a second set of
        // timers and subscriptions.
        locationProvider = getLocationProvider()
        if (locationProvider.isConnected()) {
            return
        }
        compositeDisposable += Preferences.observeIsUsedGooglePlayServices()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = LogUtils::error,
                onNext = {
                    if (locationProvider.isConnected()) {
                        locationProvider.disconnect()
                        locationProvider = getLocationProvider()
                        locationProvider.connect(this)
                    } else {
                        locationProvider = getLocationProvider()
                    }
                }
            )

        compositeDisposable += Observable.interval(CHECK_PROVIDER_INTERVAL, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = LogUtils::error,
                onNext = {
                    if (!locationProvider.isConnected()) {
                        locationProvider.connect(this)
                    }
                }
            )

        compositeDisposable += Observable.interval(LOST_LOCATION_INTERVAL, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = LogUtils::error,
                onNext = {
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - lastLocationTime > MAX_LOCATION_INTERVAL) {
                        locationStatusSubject.onNext(false)
                    }
                }
            )

        // Connects only after the subscriptions exist, passing this as the listener for fixes and
        // satellites.
        locationProvider.connect(this)
    }

    override fun disconnect() {
        // Re-selects the provider by the current preference and availability before disconnecting
        // it.
        locationProvider = getLocationProvider()
        if (locationProvider.isConnected()) {
            locationProvider.disconnect()
        }
        compositeDisposable.clear()
    }

    override fun observeLocation() = locationSubject.hide()

    /**
     * Repeated values are dropped, so subscribers see only transitions even though the timer emits
     * false every 3 s while no fix arrives.
     */
    override fun observeLocationStatus() = locationStatusSubject.distinctUntilChanged()

    /**
     * Falls back to the provider's own last fix, which carries no satellites, and returns null if
     * neither has one.
     */
    override fun getLastLocation() = locationSubject.value
        ?: getLocationProvider().getLastLocation()?.toGeoLocation(emptyList())

    override fun getLastStatus() = requireNotNull(locationStatusSubject.value)

    override fun resetAGPS() {
        // Asks the GPS provider to delete all cached assistance data, so the next fix is acquired
        // afresh.
        locationManager.sendExtraCommand(LocationManager.GPS_PROVIDER, "delete_aiding_data", bundleOf("all" to true))
    }

    override fun distanceBetween(locationA: GeoLocation, locationB: GeoLocation): Double? = runCatching {
        // Approximate distance in metres on a flat projection of the coordinates
        val longA = Math.cos(locationA.latitude * Math.PI / 180.0) * locationA.longitude
        val longB = Math.cos(locationB.latitude * Math.PI / 180.0) * locationB.longitude
        val partA = Math.pow(longA - longB, 2.0)
        val partB = Math.pow(locationA.latitude - locationB.latitude, 2.0)
        val c = Math.sqrt(partA + partB) * 6378137 / 180 * Math.PI
        c
    }.getOrNull()

    override fun onLocationChanged(location: Location) {
        // Attaches the last stored satellite batch, which may come from an earlier callback.
        val geoLocation = location.toGeoLocation(lastSatellites)

        LogUtils.information("NoFilter: $geoLocation")

        // Set before emitting; the lost-fix timer compares against this time.
        lastLocationTime = System.currentTimeMillis()
        locationSubject.onNext(geoLocation)
        locationStatusSubject.onNext(true)
    }

    override fun onSatellitesChanged(satellites: List<GeoSatellite>) {
        // The first batch is always stored. Within 3 s of the stored batch, a new one replaces it
        // only if its summed SNR is at least as high, and after 3 s any batch replaces it. For
        // example, with a stored sum of 120, a batch summing 100 one second later is ignored, but
        // the same batch 4 s later is taken.
        when {
            lastSatellites.isEmpty() -> {
                lastSatellites = satellites
                lastSatellitesTime = System.currentTimeMillis()
            }
            System.currentTimeMillis() - lastSatellitesTime < CHECK_SATELLITES_TIME -> {
                val currentSat = satellites.sumByDouble { it.snr.toDouble() }
                val lastSat = lastSatellites.sumByDouble { it.snr.toDouble() }

                if (currentSat >= lastSat) {
                    lastSatellites = satellites
                    lastSatellitesTime = System.currentTimeMillis()
                }
            }
            else -> {
                lastSatellites = satellites
                lastSatellitesTime = System.currentTimeMillis()
            }
        }
    }

    private fun getLocationProvider(): LocationProvider =
        when {
            // The fused provider is used only when Play services report SUCCESS and the preference
            // allows Google services; otherwise the standard provider is used.
            googleApiAvailability.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS && Preferences.isUseGoogleService() -> {
                fusedLocationProvider
            }
            else -> {
                standardLocationProvider
            }
        }

    companion object {
        const val UPDATE_INTERVAL = 1000L
        const val SMALLEST_DISPLACEMENT = 0f
    }

}
