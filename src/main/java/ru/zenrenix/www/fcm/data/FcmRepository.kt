package ru.zenrenix.www.fcm.data

import io.reactivex.Completable

interface FcmRepository {

    /** Tells the push server this device's token. */
    fun sendToken(token: String): Completable

    /** Keeps the token and the time it was sent. */
    fun saveToken(token: String): Completable
}
