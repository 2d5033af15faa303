/*
 * Filters incoming location fixes and sends each accepted one over the location network, plays a
 * sound when the location status changes, and resets AGPS on a configurable timer. onCreate
 * connects the source and registers these three subscriptions through disposeOnDestroy, and
 * onDestroy disconnects the source. Every sent fix updates lastLocation and lastLocationTime,
 * which isLocationValid reads to throttle later fixes and drop near-duplicate ones.
 */
package ru.zenrenix.www.core.presentation.controller.location

import android.location.LocationManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.abs
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.Preferences
import ru.zenrenix.www.core.data.location.GeoLocation
import ru.zenrenix.www.core.data.location.LocationSource
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController
import ru.zenrenix.www.core.presentation.media.MediaWrapper
import ru.zenrenix.www.core.presentation.media.SoundEvent

class LocationController @Inject constructor(
        private val locationSource: LocationSource,
        private val mediaWrapper: MediaWrapper,
        private val network: Network
) : BaseSimpleController() {

    private val locationNetwork = network.locationNetwork

    /**
     * Set only after a fix is sent. A lastLocationTime of 0 makes the first interval huge, so the
     * first fix passes both throttles and is accepted without the quality checks.
     */
    private var lastLocation: GeoLocation? = null
    private var lastLocationTime = 0L

    override fun onCreate() {
        locationSource.connect()
        disposeOnDestroy(
                locationSource.observeLocation()
                        .filter { isLocationValid(it) }
                        .doOnNext {
                            LogUtils.information("Send: $it")
                            locationNetwork.send(
                                    it.latitude,
                                    it.longitude,
                                    it.speed,
                                    it.bearing,
                                    it.provider,
                                    it.satellites.size
                            )

                            lastLocation = it
                            lastLocationTime = System.currentTimeMillis()
                        }
                        .subscribeBy(onError = LogUtils::error),

                locationSource.observeLocationStatus()
                        .sample(MIN_SOUND_INTERVAL, TimeUnit.MILLISECONDS)
                        .subscribeBy(
                                onError = LogUtils::error,
                                onNext = ::playLocationSound
                        ),

                Observable.merge(
                        Observable.just(Preferences.getDelayResetAGPS()),
                        Preferences.observeAGPSResetInterval()
                )
                        .switchMap {
                            if (it > 0) {
                                Observable.interval(it, TimeUnit.MINUTES)
                            } else {
                                Observable.empty()
                            }
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                                onError = LogUtils::error,
                                onNext = { locationSource.resetAGPS() }
                        )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        locationSource.disconnect()
    }

    /**
     * The order of checks matters. The send throttles come first, then the 10 s bypass, then the
     * quality checks, then the movement checks. If the server does not use new coordinates, a fix
     * 12 s after the last send is rejected even though it exceeds 10 s, because the 15 s limit is
     * checked first.
     */
    private fun isLocationValid(geoLocation: GeoLocation): Boolean {
        val currentTime = System.currentTimeMillis()
        val timeInterval = currentTime - lastLocationTime

        if (!locationNetwork.isUsedNewCoordinates() && timeInterval < OLD_SERVER_LOCATION_INTERVAL) {
            return false
        }

        if (!network.isConnectionServer() && timeInterval < NO_CONNECTION_LOCATION_INTERVAL) {
            return false
        }

        if (timeInterval > MAX_LOCATION_INTERVAL) return true

        // Blocks the location stream's thread until the AGPS settings observable emits.
        val agpsSettings = locationNetwork.observeAGpsSettings()
                .blockingFirst()

        if (geoLocation.provider == LocationManager.NETWORK_PROVIDER &&
                !agpsSettings.isUseAGps) {
            return false
        }

        if (geoLocation.accuracy > MAX_ACCURACY) return false

        if (geoLocation.provider != LocationManager.NETWORK_PROVIDER &&
                geoLocation.satellites.size < MIN_SATELLITES) {
            return false
        }

        // A turn of more than 20° and less than 340° accepts the fix even if it moved less than 20
        // m. A bearing of 0 on either fix skips the turn test. Bearings 350 and 10 differ by 340,
        // so that change does not count as a turn.
        lastLocation?.let { last ->
            if (last.bearing != 0f && geoLocation.bearing != 0f) {
                val angle = abs(last.bearing - geoLocation.bearing)
                if (angle > MIN_ANGLE && angle < MAX_ANGLE) {
                    return true
                }
            }

            // If distanceBetween gives null, the distance check is skipped and the fix is
            // accepted.
            locationSource.distanceBetween(last, geoLocation)?.let { distance ->
                if (distance < MIN_DISTANCE) {
                    return false
                }
            }
        }

        return true
    }

    private fun playLocationSound(isLocationFound: Boolean) {
        val soundEvent = if (isLocationFound) {
            SoundEvent.NEW_LOCATION
        } else {
            SoundEvent.LOSE_LOCATION
        }

        mediaWrapper.playSoundEvent(soundEvent)
    }
}

private const val NO_CONNECTION_LOCATION_INTERVAL = 15000L
private const val OLD_SERVER_LOCATION_INTERVAL = 15000L
private const val MAX_LOCATION_INTERVAL = 10000L //после такого перерыва точка принимается без проверок
private const val MAX_ACCURACY = 1000 //отсев точек с точностью хуже 1000 метров
private const val MIN_SATELLITES = 3 //игнорирование точек с гпс при менее чем 3 спутниках
private const val MIN_DISTANCE = 20f //игнорирование точек при движении менее 20 метров
private const val MIN_ANGLE = 20
private const val MAX_ANGLE = 340
private const val MIN_SOUND_INTERVAL = 3000L
