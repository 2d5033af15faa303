/*
 * Builds the JSON body that registers a push token with the push server, and stores the token
 * locally together with the moment it was saved. sendToken passes the device id both as a separate
 * argument to the network source and inside the body. saveToken writes to Preferences only when
 * the returned Completable is subscribed, because fromAction defers its work until then.
 */
package ru.zenrenix.www.fcm.data

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Completable
import java.time.LocalDateTime
import javax.inject.Inject
import org.json.JSONObject
import ru.zenrenix.www.Preferences
import ru.zenrenix.www.R
import ru.zenrenix.www.core.presentation.extensions.toUnixTime
import ru.zenrenix.www.fcm.data.network.FcmNetworkSource

/**
 * Реализация репозитория Firebase Cloud Messaging.
 */
class FcmRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val networkSource: FcmNetworkSource
) : FcmRepository {

    override fun sendToken(token: String): Completable {
        // The device id is read from Preferences twice, once for the request argument and once for
        // the body. The body also carries the token, the package name as app key, the fixed
        // platform value and the app version string resource.
        return networkSource.sendToken(getDeviceId(), JSONObject().apply {
            put(PARAM_DEVICE_ID, getDeviceId())
            put(PARAM_PUSH_TOKEN, token)
            put(PARAM_APP_KEY, context.packageName)
            put(PARAM_PLATFORM, PARAM_PLATFORM_ANDROID)
            put(PARAM_RELEASE, context.getString(R.string.app_version))
        }.toString())
    }

    override fun saveToken(token: String): Completable {
        return Completable.fromAction {
            Preferences.setFcmToken(token)
            // The stored Unix time is the date that FcmService.isTokenExpired later reads back and
            // compares with the current time.
            val time = LocalDateTime.now()
            Preferences.setFcmTokenDate(time.toUnixTime())
        }
    }

    private fun getDeviceId(): String {
        return Preferences.getDeviceId()
    }

    companion object {

        private const val PARAM_DEVICE_ID = "device_id"
        private const val PARAM_PUSH_TOKEN = "push_token"
        private const val PARAM_APP_KEY = "app_key"
        private const val PARAM_PLATFORM = "platform"
        private const val PARAM_PLATFORM_ANDROID = "android"
        private const val PARAM_RELEASE = "release"
    }
}
