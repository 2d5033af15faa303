package ru.zenrenix.www.core.presentation.notification

/**
 * These values must stay unique so each NotificationType keeps its own id.
 */
internal const val NEWS_NOTIFICATION_ID = 1
internal const val CHAT_NOTIFICATION_ID = 2
internal const val FCM_NOTIFICATION_ID = 3
internal const val SERVICE_NOTIFICATION_ID = 4
