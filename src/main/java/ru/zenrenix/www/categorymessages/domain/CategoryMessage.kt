package ru.zenrenix.www.categorymessages.domain

import java.time.LocalDateTime

/** A row of the inbox: one kind of conversation with its unread count and its newest message. */
sealed class CategoryMessage {

    abstract val notReadIncomingMessagesCount: Int
    abstract val lastMessageText: String?
    abstract val lastMessageDate: LocalDateTime?

    data class CategoryNews(
        override val notReadIncomingMessagesCount: Int,
        override val lastMessageText: String?,
        override val lastMessageDate: LocalDateTime?
    ) : CategoryMessage()

    data class CategorySystem(
        override val notReadIncomingMessagesCount: Int,
        override val lastMessageText: String?,
        override val lastMessageDate: LocalDateTime?
    ) : CategoryMessage()

    data class CategoryOperators(
        override val notReadIncomingMessagesCount: Int,
        override val lastMessageText: String?,
        override val lastMessageDate: LocalDateTime?
    ) : CategoryMessage()

    /** The chat with all drivers holds the driver's own messages only: nothing to read. */
    data class CategoryDrivers(
        override val lastMessageText: String?,
        override val lastMessageDate: LocalDateTime?
    ) : CategoryMessage() {
        override val notReadIncomingMessagesCount: Int = 0
    }

    data class CategoryDriver(
        override val notReadIncomingMessagesCount: Int,
        override val lastMessageText: String,
        override val lastMessageDate: LocalDateTime,
        val driverId: Long,
        val driverName: String
    ) : CategoryMessage()
}
