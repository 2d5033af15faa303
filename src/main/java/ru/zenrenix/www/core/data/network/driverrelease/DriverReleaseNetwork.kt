package ru.zenrenix.www.core.data.network.driverrelease

import io.reactivex.Observable
import java.time.LocalDateTime

/** The driver's release time and place, and whether and where the server takes it. */
interface DriverReleaseNetwork {

    fun observeDriverReleaseSettings(): Observable<DriverReleaseSettingsResponse>

    fun sendDriverRelease(address: String, latitude: Double, longitude: Double, accuracy: Long, releaseTime: LocalDateTime)

    fun receiveDriverReleaseSettings(inBuffer: ByteArray)

    fun receiveIsUsedDriverReleaseSetting(inBuffer: ByteArray)
}

data class DriverReleaseSettingsResponse(val isUsed: Boolean, val isEnabled: Boolean, val releaseSet: Set<Int>)
