package ru.zenrenix.www.core.data.network.driverblock

import io.reactivex.Observable
import java.time.LocalDateTime

/** Why the server blocks the driver: until a time (with a comment), by balance, without coordinates. */
interface DriverBlockNetwork {

    fun observeDriverBlock(): Observable<DriverBlockResponse>

    fun receiveDriverBlockTime(inBuffer: ByteArray, size: Int)

    fun receiveBlockByBalance(inBuffer: ByteArray)

    fun receiveBlockByNoCoords(inBuffer: ByteArray)

    fun receiveDriverUnblock()
}

data class DriverBlockResponse(
    val blockedByTime: LocalDateTime = LocalDateTime.MIN,
    val blockedComment: String = "",
    val blockByBalance: Boolean = false,
    val blockByNoCoords: Boolean = false
)
