/*
 * Declares the push server call, which posts a raw request body to devices/{device_id} and returns
 * a Completable.
 */
package ru.zenrenix.www.fcm.data.network

import io.reactivex.Completable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/** The push server's API. */
interface FcmNetworkApi {

    @POST("devices/{device_id}")
    fun sendToken(@Path("device_id") deviceId: String, @Body body: RequestBody): Completable
}
