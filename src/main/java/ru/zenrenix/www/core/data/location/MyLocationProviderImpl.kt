/*
 * Adapts a LocationSource to osmdroid's IMyLocationProvider so a map overlay can receive fixes.
 * startLocationProvider stores the consumer and forwards each emitted GeoLocation to it as an
 * Android Location. stopLocationProvider drops the consumer and cancels the subscription.
 */
package ru.zenrenix.www.core.data.location

import android.location.Location

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

import org.osmdroid.views.overlay.mylocation.IMyLocationConsumer
import org.osmdroid.views.overlay.mylocation.IMyLocationProvider

import ru.zenrenix.www.core.domain.LogUtils

class MyLocationProviderImpl(
    private val locationSource: LocationSource
) : IMyLocationProvider {

    private var osmDroidListener: IMyLocationConsumer? = null
    private val compositeDisposable = CompositeDisposable()

    override fun startLocationProvider(myLocationConsumer: IMyLocationConsumer?): Boolean {
        osmDroidListener = myLocationConsumer

        // Each start adds a subscription alongside any earlier one, so starts are meant to
        // alternate with stopLocationProvider.
        compositeDisposable += locationSource.observeLocation()
            .doOnNext { geoLocation -> osmDroidListener?.onLocationChanged(geoLocation.toLocation(), this) }
            .subscribeBy(onError = LogUtils::error)

        return true
    }

    override fun stopLocationProvider() {
        osmDroidListener = null
        compositeDisposable.clear()
    }

    /**
     * When the source has no last fix, this returns an empty Location tagged "gps" rather than
     * null.
     */
    override fun getLastKnownLocation() = locationSource.getLastLocation()?.toLocation() ?: Location("gps")
}
