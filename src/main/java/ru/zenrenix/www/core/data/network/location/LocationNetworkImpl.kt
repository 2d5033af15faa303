package ru.zenrenix.www.core.data.network.location

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import ru.zenrenix.www.Network.Network

/** The location packets, heads 130–139 of Network.Head; no AGPS and old coordinates until the server says. */
class LocationNetworkImpl(private val network: Network) : LocationNetwork {

    private val aGpsSettingsSubject = BehaviorSubject.createDefault(AGpsSettingsResponse(false, false))

    @Volatile
    private var isUsedNewCoordinates = false

    override fun observeAGpsSettings(): Observable<AGpsSettingsResponse> = aGpsSettingsSubject.hide()

    override fun send(latitude: Double, longitude: Double, speed: Float, bearing: Float, provider: String, satellitesCount: Int) {
        network.sendLocation(latitude, longitude, speed, bearing, provider, satellitesCount)
    }

    override fun isUsedNewCoordinates() = isUsedNewCoordinates

    /** use AGPS, use AGPS in the taximeter, takes new coordinates (bytes). */
    fun receiveLocationSettings(body: ByteArray) {
        aGpsSettingsSubject.onNext(AGpsSettingsResponse(body[0] == 1.toByte(), body[1] == 1.toByte()))
        isUsedNewCoordinates = body[2] == 1.toByte()
    }
}
