/*
 * Turns driver-block messages into one DriverBlockResponse snapshot that combines a timed block
 * with its comment, a balance block and a missing-coordinates block. Each receive method copies
 * the current snapshot with its own fields changed. An unblock message clears the snapshot.
 */
package ru.zenrenix.www.core.data.network.driver

import io.reactivex.Observable
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.core.data.network.NetworkSubject
import ru.zenrenix.www.core.data.network.driverblock.DriverBlockNetwork
import ru.zenrenix.www.core.data.network.driverblock.DriverBlockResponse
import ru.zenrenix.www.core.presentation.extensions.toEpochSecond
import ru.zenrenix.www.utils.Utils
import java.time.LocalDateTime
import javax.inject.Inject
import kotlin.math.abs

internal class DriverBlockNetworkImpl @Inject constructor(
    private val network: Network,
) : DriverBlockNetwork {

    private val driverBlockSubject = NetworkSubject(DriverBlockResponse())

    override fun observeDriverBlock(): Observable<DriverBlockResponse> {
        return driverBlockSubject.observeValue()
    }

    /**
     * The message carries a 4-byte block duration in seconds at offset 0. When the size exceeds 4
     * bytes, a 4-byte comment length follows at offset 4 and the comment text at offset 8.
     */
    override fun receiveDriverBlockTime(inBuffer: ByteArray, size: Int) {
        val blockTimeSec = Utils.ByteaToInt(inBuffer, 0).toLong()
        var blockComment = ""
        if (4 < size) {
            val dataLenBlockComment = Utils.ByteaToInt(inBuffer, 4)

            blockComment = Utils.ByteaToString(
                inBuffer,
                8,
                dataLenBlockComment,
                network.getCharsetName()
            )

        }

        val old = driverBlockSubject.getNotNullValue()

        // LocalDateTime.MIN stands for no timed block, and a negative duration leaves it in place.
        var blockDate = LocalDateTime.MIN
        val oldDate = old.blockedByTime

        if (blockTimeSec >= 0) {
            blockDate = LocalDateTime.now().plusSeconds(blockTimeSec)

            // Если новое время отличается от прежнего меньше чем на минуту, оставляем прежнее
            if (oldDate != LocalDateTime.MIN) {
                // This keeps the old end time when the new one is within 60 seconds of it. With an
                // old end of 12:05:00 and a new computed end of 12:05:30, the old value is kept,
                // so repeated messages do not make the shown end time jitter.
                val oldDateUnsigned = oldDate.minusSeconds(blockDate.toEpochSecond())
                if (abs(oldDateUnsigned.toEpochSecond()) < 60) {
                    blockDate = oldDate
                }
            }
        }

        // The comment is replaced on every call. A message of 4 bytes or fewer sets it to an empty
        // string.
        driverBlockSubject.onNext(
            old.copy(
                blockedByTime = blockDate,
                blockedComment = blockComment,
            )
        )
    }

    override fun receiveBlockByBalance(inBuffer: ByteArray) {
        val blockByBalance = inBuffer[0].toInt() == 1
        val old = driverBlockSubject.getNotNullValue()
        driverBlockSubject.onNext(old.copy(blockByBalance = blockByBalance))
    }

    override fun receiveBlockByNoCoords(inBuffer: ByteArray) {
        val blockByNoCoords = inBuffer[0].toInt() == 1
        val old = driverBlockSubject.getNotNullValue()
        driverBlockSubject.onNext(old.copy(blockByNoCoords = blockByNoCoords))
    }

    override fun receiveDriverUnblock() {
        driverBlockSubject.onClear()
    }
}
