package ru.zenrenix.www.core.presentation.notification

/**
 * Each type carries one fixed id, so ids must stay distinct.
 */
enum class NotificationType(val id: Int) {
    NEWS(NEWS_NOTIFICATION_ID),
    CHAT(CHAT_NOTIFICATION_ID),
    FCM(FCM_NOTIFICATION_ID),
    SERVICE(SERVICE_NOTIFICATION_ID)
}
