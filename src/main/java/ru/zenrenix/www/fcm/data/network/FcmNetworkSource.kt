package ru.zenrenix.www.fcm.data.network

import io.reactivex.Completable

interface FcmNetworkSource {

    /** Posts data (JSON) for the device to the push server. */
    fun sendToken(deviceId: String, data: String): Completable
}
