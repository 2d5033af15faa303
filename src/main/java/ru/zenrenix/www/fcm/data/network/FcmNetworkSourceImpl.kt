package ru.zenrenix.www.fcm.data.network

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Completable
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import ru.zenrenix.www.R

/**
 * Реализация сетевого репозитория Firebase Cloud Messaging.
 */
class FcmNetworkSourceImpl @Inject constructor(
    private val networkApi: FcmNetworkApi
) : FcmNetworkSource {

    override fun sendToken(
        deviceId: String,
        data: String
    ): Completable = networkApi.sendToken(
        deviceId,
        RequestBody.create("application/json".toMediaTypeOrNull(), data)
    )

    companion object {

        private const val USE_TEST_PUSH_SERVER = false

        // The test server is the push-server stand-in of this machine (stubs/push-server).
        private const val TEST_PUSH_SERVER = "http://127.0.0.1:8086/"
        private const val PUSH_SERVER_URL = "http://pushapi.example/"

        /**
         * Использовать ли тестовый сервер пушей
         */
        private fun isUseTestServer(context: Context) = context.resources.getBoolean(R.bool.useTestServer)

        /**
         * Получить URL сервера пушей.
         */
        fun getPushServerURL(@ApplicationContext context: Context): String {
            return if (isUseTestServer(context)) TEST_PUSH_SERVER else PUSH_SERVER_URL
        }
    }
}
