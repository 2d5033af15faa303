package ru.zenrenix.www.categorymessages.data

import java.time.LocalDateTime

/** A message of the dispatchers' chat, either way; for the driver's own, isRead is its delivery. */
sealed class OperatorMessage {
    abstract val sendReceiveDate: LocalDateTime
    abstract val text: String
    abstract val isRead: Boolean

    data class OperatorIncomingMessage(
        override val sendReceiveDate: LocalDateTime,
        override val text: String,
        override val isRead: Boolean
    ) : OperatorMessage()

    data class OperatorsOutComingMessage(
        override val sendReceiveDate: LocalDateTime,
        override val text: String,
        override val isRead: Boolean
    ) : OperatorMessage()
}
