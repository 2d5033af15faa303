package ru.zenrenix.www.categorymessages.data

import java.time.LocalDateTime

/** A message of the chat with one driver, either way; for the driver's own, isRead is its delivery. */
sealed class DriverMessage {
    abstract val sendReceiveDate: LocalDateTime
    abstract val text: String
    abstract val isRead: Boolean
    abstract val driverId: Long
    abstract val driverName: String

    data class DriverIncomingMessage(
        override val sendReceiveDate: LocalDateTime,
        override val text: String,
        override val isRead: Boolean,
        override val driverId: Long,
        override val driverName: String
    ) : DriverMessage()

    data class DriverOutComingMessage(
        override val sendReceiveDate: LocalDateTime,
        override val text: String,
        override val isRead: Boolean,
        override val driverId: Long,
        override val driverName: String
    ) : DriverMessage()
}
