/*
 * Runs once for each FCM message that FcmService enqueues. It maps the input data to a
 * notification model and, when the main activity exists, broadcasts it to the app; otherwise it
 * posts a system notification. Its dependencies come through the Hilt entry point FcmProvider,
 * because this worker is built from a Context and WorkerParameters only. The result is success
 * even when the data cannot be mapped, so such a message is simply dropped and not retried.
 */
package ru.zenrenix.www.fcm.service

import android.content.Context
import android.content.Intent
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import dagger.hilt.android.EntryPointAccessors
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.zenrenix.www.R
import ru.zenrenix.www.core.presentation.media.SoundEvent
import ru.zenrenix.www.core.presentation.media.soundeventprovider.SoundEventProvider
import ru.zenrenix.www.core.presentation.notification.NotificationDelegate
import ru.zenrenix.www.core.presentation.notification.NotificationType
import ru.zenrenix.www.core.presentation.notification.receiver.NotificationFcmMessage
import ru.zenrenix.www.core.presentation.notification.receiver.NotificationFcmMessage.NotificationFcmMessageChat
import ru.zenrenix.www.core.presentation.notification.receiver.NotificationFcmMessage.NotificationFcmMessageNews
import ru.zenrenix.www.core.presentation.notification.receiver.NotificationFcmMessage.NotificationFcmMessageUnknown
import ru.zenrenix.www.fcmmessage.presentation.FcmMessageActivity
import ru.zenrenix.www.splash.presentation.StartActivity
import ru.zenrenix.www.utils.MyActivityLifecycleCallbacks

/**
 * Рабочий, получающий сообщение FCM.
 */
class FcmMessageWorker(private val context: Context, params: WorkerParameters) : RxWorker(context, params) {

    /**
     * The singletons are resolved from the application component when the worker is constructed,
     * before createWork runs.
     */
    private val fcmProvider = EntryPointAccessors.fromApplication(context.applicationContext, FcmProvider::class.java)

    private val activityLifecycleCallbacks: MyActivityLifecycleCallbacks = fcmProvider.activityLifecycleCallbacks
    private val notificationDelegate: NotificationDelegate = fcmProvider.notificationDelegate
    private val soundEventProvider: SoundEventProvider = fcmProvider.soundEventProvider

    override fun createWork(): Single<Result> {

        return Single.fromCallable {

            // A null mapping skips both display paths, and the work still ends in success.
            inputData.toFcmServiceMessage(context)?.also { fcmMessage ->

                fcmMessage.toNotificationFcmMessage(context).also { notificationFcmMessage ->

                    if (isApplicationStarted()) {
                        sendBroadcastShowNotification(notificationFcmMessage)
                    } else {
                        showNotification(notificationFcmMessage)
                    }
                }
            }
            // Returning Unit gives fromCallable a non-null value even when the mapping chain above
            // evaluates to null.
            Unit

        }.map { Result.success() }
    }

    override fun getBackgroundScheduler(): Scheduler {
        // This scheduler makes createWork's Single run on the main thread. The broadcast, the
        // notification and the blocking check below all happen there.
        return AndroidSchedulers.mainThread()
    }

    private fun isApplicationStarted(): Boolean {
        // blockingFirst blocks the calling thread until the observable emits its first value, and
        // uses that value as the answer.
        return activityLifecycleCallbacks.observeIsMainActivityExist().blockingFirst()
    }

    /**
     * Отправка широковещательного сообщения с нотификацией FCM.
     */
    private fun sendBroadcastShowNotification(notificationMessage: NotificationFcmMessage) {

        // setPackage limits delivery to receivers in this app's own package. The whole
        // notification model travels as the extra.
        val intent = Intent("BROADCAST_FCM_ACTION").apply {
            setPackage(context.packageName)
            putExtra("BROADCAST_FCM_ARGUMENT", notificationMessage)
        }
        context.sendBroadcast(intent, null)
    }

    /**
     * Показывает нотификация системы с полученным сообщением.
     */
    private fun showNotification(notificationMessage: NotificationFcmMessage) {

        val isNewsNotification = notificationMessage is NotificationFcmMessageNews

        // Each of the three notification subtypes gets its own icon.
        val icon = when (notificationMessage) {
            is NotificationFcmMessageNews -> R.drawable.ic_news
            is NotificationFcmMessageChat -> R.drawable.ic_chat
            is NotificationFcmMessageUnknown -> R.drawable.icon1
        }
        // A news tap opens FcmMessageActivity with the news fields and a flag saying it started
        // from a new task. NO_HISTORY keeps that activity out of the back stack, and CLEAR_TASK
        // replaces any existing task. Every other type opens StartActivity in a fresh, cleared
        // task.
        val intent = when {
            isNewsNotification -> {
                Intent(context.applicationContext, FcmMessageActivity::class.java).apply {

                    (notificationMessage as NotificationFcmMessageNews).also { notification ->

                        putExtra("ARGUMENT_MESSAGE_TITLE", notification.newsTitle)
                        putExtra("ARGUMENT_MESSAGE_TEXT", notification.newsText)
                        // newsDate is a LocalDateTime, so it is stored through the Serializable
                        // extra overload.
                        putExtra("ARGUMENT_MESSAGE_DATE", notification.newsDate)
                    }

                    putExtra("ARGUMENT_IS_ACTIVITY_STARTED_FROM_NEW_TASK", true)
                    flags = Intent.FLAG_ACTIVITY_NO_HISTORY or
                            Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
            }

            else -> {
                Intent(context.applicationContext, StartActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
            }
        }

        // For news, the notification shows the generic news title over the news headline. The full
        // news text is only visible in the activity opened by the tap.
        notificationDelegate.showNotification(
            type = NotificationType.FCM,
            title = notificationMessage.title,
            text = when (notificationMessage) {
                is NotificationFcmMessageNews -> notificationMessage.newsTitle
                is NotificationFcmMessageChat -> notificationMessage.text
                is NotificationFcmMessageUnknown -> notificationMessage.text
            },
            iconId = icon,
            soundEventUri = soundEventProvider.getSoundEventUri(SoundEvent.MESSAGE),
            pendingIntent = intent
        )
    }
}
