/*
 * Shows a NotificationFcmMessage broadcast as an FCM notification, always with the MESSAGE sound
 * and with message.title as its title. The message subtype decides the icon, the body text and
 * where a tap leads. News opens FcmMessageActivity within the current task with the news title,
 * text and date. Chat opens it in a freshly cleared task with an empty title and the current time.
 * Unknown messages get no intent at all.
 */
package ru.zenrenix.www.core.presentation.notification.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import java.time.LocalDateTime

import javax.inject.Inject

import ru.zenrenix.www.R
import ru.zenrenix.www.core.presentation.media.SoundEvent
import ru.zenrenix.www.core.presentation.media.soundeventprovider.SoundEventProvider
import ru.zenrenix.www.core.presentation.notification.NotificationDelegate
import ru.zenrenix.www.core.presentation.notification.NotificationType
import ru.zenrenix.www.core.presentation.notification.receiver.NotificationFcmMessage.NotificationFcmMessageChat
import ru.zenrenix.www.core.presentation.notification.receiver.NotificationFcmMessage.NotificationFcmMessageNews
import ru.zenrenix.www.core.presentation.notification.receiver.NotificationFcmMessage.NotificationFcmMessageUnknown
import ru.zenrenix.www.fcmmessage.presentation.FcmMessageActivity

class FcmNotificationReceiver @Inject constructor(
    private val activityContext: Context,
    private val notificationDelegate: NotificationDelegate,
    private val soundEventProvider: SoundEventProvider
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // When the extras or the message are missing, nothing is shown.
        val message = intent.extras?.getParcelable<NotificationFcmMessage>(BROADCAST_FCM_ARGUMENT) ?: return

        // The cast inside the isNews branch depends on this flag being true only for
        // NotificationFcmMessageNews.
        val isNews = message is NotificationFcmMessageNews
        // Unknown messages fall back to the generic icon1 drawable.
        val iconId = when (message) {
            is NotificationFcmMessageNews -> R.drawable.ic_news
            is NotificationFcmMessageChat -> R.drawable.ic_chat
            is NotificationFcmMessageUnknown -> R.drawable.icon1
        }

        val fcmMessageIntent = when {
            isNews -> {
                message as NotificationFcmMessageNews

                Intent(activityContext, FcmMessageActivity::class.java).apply {
                    putExtra("ARGUMENT_MESSAGE_TITLE", message.newsTitle)
                    putExtra("ARGUMENT_MESSAGE_TEXT", message.newsText)
                    putExtra("ARGUMENT_MESSAGE_DATE", message.newsDate)
                    // false tells FcmMessageActivity that it was opened inside an existing task.
                    putExtra("ARGUMENT_IS_ACTIVITY_STARTED_FROM_NEW_TASK", false)

                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_NO_ANIMATION
                }
            }
            message is NotificationFcmMessageChat -> {
                // Uses the application context, so NEW_TASK puts the activity in its own task.
                // CLEAR_TASK empties that task first, and NO_HISTORY drops the activity once the
                // user leaves it. The true extra below reflects this launch mode.
                Intent(context.applicationContext, FcmMessageActivity::class.java).apply {
                    putExtra("ARGUMENT_MESSAGE_TITLE", "")
                    putExtra("ARGUMENT_MESSAGE_TEXT", message.text)
                    // The date is the time of receipt, because a chat message carries no date
                    // here.
                    putExtra("ARGUMENT_MESSAGE_DATE", LocalDateTime.now())
                    putExtra("ARGUMENT_IS_ACTIVITY_STARTED_FROM_NEW_TASK", true)

                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_NO_HISTORY or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
            }
            else -> null
        }

        // News shows only its title as the body, and no expandedText is passed for any subtype.
        val text = when (message) {
            is NotificationFcmMessageNews -> message.newsTitle
            is NotificationFcmMessageChat -> message.text
            is NotificationFcmMessageUnknown -> message.text
        }
        val soundEventUri = soundEventProvider.getSoundEventUri(SoundEvent.MESSAGE)

        // pendingIntent is null for unknown messages, so the notification has no tap target of its
        // own.
        notificationDelegate.showNotification(
            type = NotificationType.FCM,
            title = message.title,
            text = text,
            iconId = iconId,
            soundEventUri = soundEventUri,
            pendingIntent = fcmMessageIntent
        )
    }

    companion object {
        const val BROADCAST_FCM_ACTION = "BROADCAST_FCM_ACTION"
        const val BROADCAST_FCM_ARGUMENT = "BROADCAST_FCM_ARGUMENT"
    }
}
