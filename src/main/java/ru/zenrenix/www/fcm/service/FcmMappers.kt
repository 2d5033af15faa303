/*
 * Turns WorkManager input data, copied from an FCM message's data map, into a FcmServiceMessage
 * chosen by the "type" key, and then into the NotificationFcmMessage that FcmMessageWorker
 * displays. When a field the chosen type needs is missing, toFcmServiceMessage returns null, and
 * the worker then shows nothing. The private constants below are the payload keys these mappers
 * read.
 */
package ru.zenrenix.www.fcm.service

import android.content.Context
import androidx.work.Data
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import ru.zenrenix.www.R
import ru.zenrenix.www.core.presentation.notification.receiver.NotificationFcmMessage

private const val MSG = "msg"
private const val BODY = "body"
private const val TEXT = "text"
private const val HEADER = "header"
private const val TYPE = "type"

/**
 * A news date must match DATE_FORMAT exactly: date and time with seconds, no zone and no
 * fractional part. Any other form fails to parse, and the news item is dropped.
 */
private const val NEWS_DATE = "change_time"

private const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"

fun Data.toFcmServiceMessage(context: Context): FcmServiceMessage? {

    val map = keyValueMap
    var message: FcmServiceMessage? = null

    // A missing or unrecognised type falls through to the else branch.
    when (map[TYPE] as String?) {

        "driver_message" -> {

            // A chat message takes "msg" and falls back to "text". If both are absent, the result
            // is null.
            message = (map[MSG] ?: map[TEXT])?.let { text ->
                FcmServiceMessage.FcmServiceMessageChat(text = text as String)
            }
        }

        "driver_order_message" -> {

            val title = map[HEADER] as String?
            val text = map[MSG] as String?
            if (title != null && text != null) {
                // Both "header" and "msg" are required. If either is missing, message stays null.
                message = FcmServiceMessage.FcmServiceMessageUnknown(title = title, text = text)
            }
        }

        "driver_news" -> {

            val title = map[HEADER] as String?
            val text = map[BODY] as String?
            val date = (map[NEWS_DATE] as String?)?.let {
                getLocalDateTime(it)
            }
            // An unparsable date gives null here, so the news item is dropped just as if the field
            // were missing.
            if (title != null && text != null && date != null) {
                message = FcmServiceMessage.FcmServiceMessageNews(title = title, text = text, date = date)
            }
        }

        "driver_poll" -> {

            // In a poll, the "msg" value becomes the title and the text is left empty.
            message = (map[MSG] as String?)?.let { text ->
                FcmServiceMessage.FcmServiceMessageUnknown(title = text, text = "")
            }
        }

        else -> {

            // The title falls back from "header" to "msg" to the generic string resource. With a
            // header, the text is "msg" or else "body", and if both are missing the text is null
            // and no message results. Without a header, the text is "" and a message is always
            // produced. Example: {type:"x", msg:"Hi"} gives title "Hi" and empty text, while
            // {header:"H"} alone gives null.
            val title = (map[HEADER] as String?) ?: (map[MSG] as String?) ?: context.getString(R.string.s_new_message)
            // Без заголовка текст сообщения пустой
            val text = if ((map[HEADER] as String?) != null) (map[MSG] as String?) ?: (map[BODY] as String?) else ""
            message = text?.let {
                FcmServiceMessage.FcmServiceMessageUnknown(title = title, text = it)
            }
        }
    }

    return message
}

private fun getLocalDateTime(date: String): LocalDateTime? {

    // Parse errors are caught and turned into null instead of being thrown.
    return runCatching {
        LocalDateTime.parse(date, DateTimeFormatter.ofPattern(DATE_FORMAT))
    }.getOrNull()
}

/**
 * A news item gets the generic news string as its notification title but keeps its own title, text
 * and date. A chat gets the generic new-message title, and an unknown message passes its title and
 * text through unchanged.
 */
fun FcmServiceMessage.toNotificationFcmMessage(context: Context): NotificationFcmMessage = when (this) {

    is FcmServiceMessage.FcmServiceMessageNews -> NotificationFcmMessage.NotificationFcmMessageNews(
        title = context.getString(R.string.news),
        newsTitle = title,
        newsText = text,
        newsDate = date
    )

    is FcmServiceMessage.FcmServiceMessageChat -> NotificationFcmMessage.NotificationFcmMessageChat(
        title = context.getString(R.string.s_new_message),
        text = text
    )

    is FcmServiceMessage.FcmServiceMessageUnknown -> NotificationFcmMessage.NotificationFcmMessageUnknown(
        title = title,
        text = text
    )
}
