package ru.zenrenix.www.core.data.network.location

import io.reactivex.Observable

/** Whether network (AGPS) fixes count: for the points sent to the server and in the taximeter. */
data class AGpsSettingsResponse(val isUseAGps: Boolean, val isUseAGpsInTaximeter: Boolean)

/** The driver's points to the server and the server's location settings. */
interface LocationNetwork {

    fun observeAGpsSettings(): Observable<AGpsSettingsResponse>

    fun send(latitude: Double, longitude: Double, speed: Float, bearing: Float, provider: String, satellitesCount: Int)

    /** Whether the server takes each new point; an older one takes one per 15 s. */
    fun isUsedNewCoordinates(): Boolean
}
