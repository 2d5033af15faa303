/*
 * Builds a channel and a notification on each call, keyed by NotificationType: the type's name is
 * the channel's id and name, and its id is both the notification id and the PendingIntent request
 * code.
 */
package ru.zenrenix.www.core.presentation.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.net.Uri
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Shows the app's notifications, one a type: a new one of a type replaces the last. Each type
 * has its own channel; a tap starts pendingIntent's screen and clears the notification.
 */
@Singleton
class NotificationDelegate @Inject constructor(@ApplicationContext private val context: Context) {

    private val notificationManager = NotificationManagerCompat.from(context)

    fun showNotification(
        type: NotificationType,
        title: String,
        text: String,
        expandedText: String = text,
        iconId: Int,
        soundEventUri: Uri,
        pendingIntent: Intent?
    ) {
        val channelId = type.name
        // Creating a channel whose id already exists keeps its first sound and importance, so on
        // Android 8 and later soundEventUri takes effect only when the type's channel is first
        // created; the builder's setSound below matters on older versions.
        notificationManager.createNotificationChannel(
            NotificationChannelCompat.Builder(channelId, NotificationManagerCompat.IMPORTANCE_HIGH)
                .setName(channelId)
                .setSound(soundEventUri, AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION).build())
                .build()
        )
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(iconId)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(expandedText))
            .setSound(soundEventUri)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent?.let {
                // FLAG_UPDATE_CURRENT with request code type.id keeps one PendingIntent per type,
                // its extras replaced by the latest intent.
                PendingIntent.getActivity(context, type.id, it,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            })
            .build()
        notificationManager.notify(type.id, notification)
    }
}
