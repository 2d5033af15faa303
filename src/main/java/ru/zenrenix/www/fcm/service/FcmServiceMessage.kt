/*
 * Models incoming push messages as a closed set: news with a title and date, chat, and an unknown
 * fallback, all exposing text.
 */
package ru.zenrenix.www.fcm.service

import java.time.LocalDateTime

sealed class FcmServiceMessage {

    abstract val text: String

    data class FcmServiceMessageNews(
        val title: String,
        override val text: String,
        val date: LocalDateTime
    ) : FcmServiceMessage()

    data class FcmServiceMessageChat(override val text: String) : FcmServiceMessage()

    /**
     * A plain class rather than a data class, so two instances compare by identity, not by
     * content.
     */
    class FcmServiceMessageUnknown(val title: String, override val text: String) : FcmServiceMessage()
}
