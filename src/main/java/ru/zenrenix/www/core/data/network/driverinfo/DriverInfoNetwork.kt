/*
 * Declares the streams of the driver's, crew's and car's data and the receive methods that the
 * server's packets feed. It also declares sending a client rating for an order and resetting the
 * car data.
 */
package ru.zenrenix.www.core.data.network.driverinfo

import io.reactivex.Observable
import ru.zenrenix.www.core.data.network.NetworkHolder

/**
 * The driver's and the crew's data as the server sends them.
 */
interface DriverInfoNetwork {

    /**
     * Driver info comes wrapped in NetworkHolder, unlike the other streams here.
     */
    fun observeDriverInfo(): Observable<NetworkHolder<DriverInfoResponse>>

    fun observeDriverSettings(): Observable<DriverSettingsResponse>

    fun observeCarInfo(): Observable<CarInfoResponse>

    fun observeCarId(): Observable<Int>

    fun resetCarInfo()

    fun sendClientRating(orderId: Int, rating: Int, comment: String)

    fun receiveDriverInfo(size: Int, inBuffer: ByteArray)

    fun receiveDriverRating(inBuffer: ByteArray)

    fun receiveCrewInfo(inBuffer: ByteArray, size: Int)

    fun receiveDriverPerformanceIndicator(inBuffer: ByteArray)

    /**
     * These three take the packet bytes plus the offset where their value starts.
     */
    fun receiveIsDriverCanSetRatingToClient(inBuffer: ByteArray, offset: Int)

    fun receiveIsDriverPerformanceIndicatorEnabled(inBuffer: ByteArray, offset: Int)

    fun receiveAlwaysCanStartBorder(inBuffer: ByteArray, offset: Int)
}
