/*
 * Receives FCM callbacks and hands all further work to WorkManager. Each incoming message becomes
 * a FcmMessageWorker request carrying the message data, and each token becomes a FcmTokenWorker
 * request that waits for a network connection. checkToken, callable from elsewhere, fetches a
 * fresh token for a logged-in user when the stored one is blank or expired, and sends it down the
 * same token path as onNewToken.
 */
package ru.zenrenix.www.fcm.service

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import javax.inject.Inject
import ru.zenrenix.www.Preferences
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.extensions.toLocalDateTime

/**
 * Сервис обработки сообщений Firebase Cloud Messaging.
 */
@AndroidEntryPoint(FirebaseMessagingService::class)
class FcmService : Hilt_FcmService() {

    /**
     * Injected through the generated Hilt_FcmService base. Only the message path uses it; the
     * companion's token path calls WorkManager.getInstance because it has no service instance.
     */
    @Inject
    lateinit var workManager: WorkManager

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        enqueueTokenWorkRequest(this, token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        enqueueMessageWorkRequest(message)
    }

    private fun enqueueMessageWorkRequest(message: RemoteMessage) {

        val request = OneTimeWorkRequest.Builder(FcmMessageWorker::class.java)
            .setInputData(Data.Builder().putAll(message.data as Map<String, Any>).build())
            .build()

        workManager.enqueue(request)
    }

    companion object {

        const val FCM_TOKEN = "FCM_TOKEN"

        /**
         * Проверяет время жизни токена и, если необходимо, получает новый.
         */
        fun checkToken(context: Context) {

            // With a blank login, no token is checked or fetched.
            if (Preferences.getLogin().isBlank()) return

            val currentToken = Preferences.getFcmToken()
            if (currentToken.isBlank() || isTokenExpired()) {

                // Запрашиваем токен
                FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->

                    if (!task.isSuccessful) {
                        // A failed fetch is only logged here; nothing retries it until checkToken
                        // is called again.
                        LogUtils.error(IllegalStateException("FCM_SERVICE_FETCH_TOKEN_EXCEPTION"))
                        return@addOnCompleteListener
                    }
                    // Отправляем на сервер только, если токен получен удачно
                    task.result?.let { newToken ->
                        enqueueTokenWorkRequest(context, newToken)
                    }
                }
            }
        }

        /**
         * Получить идентификатор установки.
         */
        fun getInstallationId(): String = FirebaseInstanceId.getInstance().id

        /**
         * Определяет время жизни токена FCM.
         * @return true, если токен просрочен, иначе false.
         */
        private fun isTokenExpired(): Boolean {
            val tokenDate = Preferences.getFcmTokenDate().toLocalDateTime()
            // DAYS.between counts whole elapsed days. A token saved 47 hours ago gives 1 and is
            // not expired; one saved 48 hours ago gives 2 and is expired.
            return ChronoUnit.DAYS.between(tokenDate, LocalDateTime.now()) > 1
        }

        /**
         * Регистрируем новый запрос в [WorkManager].
         */
        private fun enqueueTokenWorkRequest(context: Context, token: String) {

            // The token goes to the worker under the FCM_TOKEN key. The network constraint holds
            // the request until a connection exists.
            val request = OneTimeWorkRequest.Builder(FcmTokenWorker::class.java)
                .setInputData(Data.Builder().putString(FCM_TOKEN, token).build())
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()

            WorkManager.getInstance(context).enqueue(request)
        }
    }
}
