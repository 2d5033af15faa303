/*
 * Gives each notification category a fixed integer id taken from the constants below, so the four
 * categories carry the distinct ids 1 to 4.
 */
package ru.zenrenix.www.core.presentation.notification

enum class NotificationType(val id: Int) {
    NEWS(NEWS_NOTIFICATION_ID),
    CHAT(CHAT_NOTIFICATION_ID),
    FCM(FCM_NOTIFICATION_ID),
    SERVICE(SERVICE_NOTIFICATION_ID)
}

internal const val NEWS_NOTIFICATION_ID = 1
internal const val CHAT_NOTIFICATION_ID = 2
internal const val FCM_NOTIFICATION_ID = 3
internal const val SERVICE_NOTIFICATION_ID = 4
