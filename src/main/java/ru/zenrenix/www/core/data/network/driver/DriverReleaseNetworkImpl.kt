/*
 * Holds the driver release settings in one BehaviorSubject, filled by two binary receivers that
 * each copy only their own fields. It also sends a driver release with the time converted to epoch
 * milliseconds.
 */
package ru.zenrenix.www.core.data.network.driver

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.time.LocalDateTime
import javax.inject.Inject
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.core.data.network.driverrelease.DriverReleaseNetwork
import ru.zenrenix.www.core.data.network.driverrelease.DriverReleaseSettingsResponse
import ru.zenrenix.www.core.presentation.extensions.toEpochMilli
import ru.zenrenix.www.utils.Utils

class DriverReleaseNetworkImpl @Inject constructor(
    private val network: Network,
) : DriverReleaseNetwork {

    /**
     * Seeded with every setting off so that a value exists before any message arrives, which the
     * requireNotNull calls rely on.
     */
    private val driverReleaseSettingsSubject = BehaviorSubject.createDefault(
        DriverReleaseSettingsResponse(
            isUsed = false,
            isEnabled = false,
            releaseSet = emptySet(),
        )
    )

    override fun observeDriverReleaseSettings(): Observable<DriverReleaseSettingsResponse> {
        return driverReleaseSettingsSubject.distinctUntilChanged()
    }

    override fun sendDriverRelease(
        address: String,
        latitude: Double,
        longitude: Double,
        accuracy: Long,
        releaseTime: LocalDateTime,
    ) {
        network.sendDriverRelease(
            address,
            latitude,
            longitude,
            accuracy,
            releaseTime.toEpochMilli(),
        )
    }

    /**
     * Expects a 1-byte enabled flag, a 4-byte count and that many 4-byte place ids.
     */
    override fun receiveDriverReleaseSettings(inBuffer: ByteArray) {
        var position = 0

        val isEnabled = inBuffer[position] == 1.toByte()
        position += 1

        // The count is capped by how many whole ints fit after its header, so a 13-byte array
        // gives (13 - 1 - 4) / 4 = 2.
        val countPlaces = Utils.ByteaToInt(inBuffer, position)
            .coerceAtMost((inBuffer.size - position - 4).coerceAtLeast(0) / 4)
        position += 4

        // Duplicate place ids collapse into one entry.
        val releaseSet = mutableSetOf<Int>()

        // A zero or negative count leaves the set empty.
        if (countPlaces >= 1) {
            repeat(countPlaces) {
                val placeId = Utils.ByteaToInt(inBuffer, position)
                position += 4

                releaseSet.add(placeId)
            }
        }

        requireNotNull(driverReleaseSettingsSubject.value).let {
            // isUsed is kept here because it arrives in its own message.
            driverReleaseSettingsSubject.onNext(
                it.copy(
                    isEnabled = isEnabled,
                    releaseSet = releaseSet,
                )
            )
        }
    }

    override fun receiveIsUsedDriverReleaseSetting(inBuffer: ByteArray) {
        val position = 0

        val isUsed = inBuffer[position] == 1.toByte()

        requireNotNull(driverReleaseSettingsSubject.value).let {
            driverReleaseSettingsSubject.onNext(
                it.copy(
                    isUsed = isUsed,
                )
            )
        }
    }
}
