package ru.zenrenix.www.core.presentation.notification.receiver

/**
 * The number of titles joined into the notification text before "..." is appended.
 */
internal const val NEWS_COUNT = 4

/**
 * Puts each title in the expanded text on its own line.
 */
internal const val NEWS_SEPARATOR = "\n"
