/*
 * Summarises a list of NotificationNews as a single NEWS notification that opens NewsActivity.
 * Titles are deduplicated first. When any item is important, the notification's title counts only
 * the important titles and its body lists them. Otherwise it counts and lists all titles. At most
 * NEWS_COUNT titles are shown, comma-separated in the short text and one per line in the expanded
 * text.
 */
package ru.zenrenix.www.core.presentation.notification.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import javax.inject.Inject

import ru.zenrenix.www.R
import ru.zenrenix.www.core.presentation.media.SoundEvent
import ru.zenrenix.www.core.presentation.media.soundeventprovider.SoundEventProvider
import ru.zenrenix.www.core.presentation.notification.NotificationDelegate
import ru.zenrenix.www.core.presentation.notification.NotificationType
import ru.zenrenix.www.news.presentation.NewsActivity

class NewsNotificationReceiver @Inject constructor(
    private val activityContext: Context,
    private val notificationDelegate: NotificationDelegate,
    private val soundEventProvider: SoundEventProvider
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // A missing list means no notification is shown.
        val news = intent.extras?.getParcelableArrayList<NotificationNews>(BROADCAST_NEWS_ARGUMENT) ?: return

        // distinct runs after mapping, so items with equal titles count once: titles A, A, B give
        // a count of 2.
        val allNewsTitles = news.map { it.title }.distinct()
        val unreadImportantNewsTitles = news.filter { it.isImportant }.map { it.title }.distinct()

        val newsListIntent = Intent(activityContext, NewsActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_NO_ANIMATION
        }

        when {
            // Both branches give NEWS as the type; only the title string and the count passed to
            // it differ.
            unreadImportantNewsTitles.isNotEmpty() -> NotificationType.NEWS to
                    context.getString(
                        R.string.unread_important_news,
                        unreadImportantNewsTitles.size.toString()
                    )
            else -> NotificationType.NEWS to
                    context.getString(R.string.unread_news, allNewsTitles.size.toString())
        }.also { (type, titleText) ->
            // Important news are listed when there are any, otherwise all news
            val titles = if (unreadImportantNewsTitles.isNotEmpty()) unreadImportantNewsTitles else allNewsTitles
            // joinToString with limit 4 uses ", " and appends "..." when there are more titles: A
            // to F gives "A, B, C, D, ...".
            val text = titles.joinToString(limit = NEWS_COUNT)
            // The same truncation applies with newlines, so A to F gives four lines followed by
            // "...".
            val expandedText = titles.joinToString(separator = NEWS_SEPARATOR, limit = NEWS_COUNT)
            val iconId = R.drawable.ic_news
            val soundEventUri = soundEventProvider.getSoundEventUri(SoundEvent.MESSAGE)

            notificationDelegate.showNotification(
                type = type,
                title = titleText,
                text = text,
                expandedText = expandedText,
                iconId = iconId,
                soundEventUri = soundEventUri,
                pendingIntent = newsListIntent
            )
        }
    }

    companion object {
        const val BROADCAST_NEWS_ACTION = "BROADCAST_NEWS_ACTION"
        const val BROADCAST_NEWS_ARGUMENT = "BROADCAST_NEWS_ARGUMENT"
    }
}

/**
 * Maximum number of titles listed before the text is truncated.
 */
internal const val NEWS_COUNT = 4

/**
 * Puts each title on its own line in the expanded notification text.
 */
internal const val NEWS_SEPARATOR = "\n"
