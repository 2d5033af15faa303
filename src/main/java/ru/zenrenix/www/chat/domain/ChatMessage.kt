package ru.zenrenix.www.chat.domain

import java.time.LocalDateTime

/** A message of a chat: the partner's (incoming) or the driver's own (outgoing). */
sealed class ChatMessage {
    abstract val id: Long
    abstract val text: String
    abstract val date: LocalDateTime
    abstract val isSelected: Boolean

    data class ChatIncomingMessage(
        override val id: Long,
        override val text: String,
        override val date: LocalDateTime,
        val remoteId: Int?,
        val isRead: Boolean,
        val opponentId: Long? = null,
        val opponentName: String? = null,
        override val isSelected: Boolean = false
    ) : ChatMessage()

    /** isDelivered once the server has it; isRead once the partner has read it. */
    data class ChatOutComingMessage(
        override val id: Long = 0,
        override val text: String,
        override val date: LocalDateTime,
        val remoteId: Int? = null,
        val isRead: Boolean = false,
        val isDelivered: Boolean = false,
        override val isSelected: Boolean = false
    ) : ChatMessage()
}
