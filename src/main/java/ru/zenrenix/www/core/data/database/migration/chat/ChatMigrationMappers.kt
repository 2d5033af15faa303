/*
 * Extension functions map a legacy ChatMessage to the Room entity for each chat direction. Every
 * mapper takes its date from the message's timeSec field, which is read by reflection and
 * converted to milliseconds. Incoming entities are stored as read and outgoing ones as delivered.
 * Incoming mappers replace a non-positive msgId with a value derived from the message time.
 */
package ru.zenrenix.www.core.data.database.migration.chat

import java.time.LocalDateTime
import java.time.ZoneId
import ru.zenrenix.www.Storage.DriverMessage.ChatMessage
import ru.zenrenix.www.core.data.database.entity.chat.DriverIncomingMessageEntity
import ru.zenrenix.www.core.data.database.entity.chat.DriverOutComingMessageEntity
import ru.zenrenix.www.core.data.database.entity.chat.DriversOutComingMessageEntity
import ru.zenrenix.www.core.data.database.entity.chat.OperatorIncomingMessageEntity
import ru.zenrenix.www.core.data.database.entity.chat.OperatorsOutComingMessageEntity
import ru.zenrenix.www.core.data.database.entity.chat.SystemIncomingMessageEntity
import ru.zenrenix.www.core.presentation.extensions.toLocalDateTime

/**
 * With msgId 57 the remote id is 57. With msgId 0 it is the epoch-millisecond time cut to Int,
 * which keeps only the low 32 bits. Two unnumbered messages with the same time then collide on the
 * unique remote_id index.
 */
fun ChatMessage.toSystemIncomingMessageEntity(userId: Long): SystemIncomingMessageEntity {
    val now = getChatMessageDate()

    return SystemIncomingMessageEntity(
        receiveDate = getChatMessageDate(),
        text = this.text,
        isRead = true,
        remoteId = if (this.msgId > 0) msgId else localDateTimeToUnixTime(now).toInt(),
        userId = userId
    )
}

fun ChatMessage.toOperatorIncomingMessageEntity(
    operatorId: Long,
    userId: Long
): OperatorIncomingMessageEntity {
    val now = getChatMessageDate()

    return OperatorIncomingMessageEntity(
        receiveDate = getChatMessageDate(),
        text = this.text,
        isRead = true,
        remoteId = if (this.msgId > 0) msgId else localDateTimeToUnixTime(now).toInt(),
        operatorId = operatorId,
        userId = userId
    )
}

/**
 * Outgoing mappers copy msgId unchanged, including 0 or negative values.
 */
fun ChatMessage.toOperatorOutComingMessageEntity(
    userId: Long
): OperatorsOutComingMessageEntity {
    return OperatorsOutComingMessageEntity(
        sendDate = getChatMessageDate(),
        text = this.text,
        isDelivered = true,
        remoteId = this.msgId,
        userId = userId
    )
}

fun ChatMessage.toDriversOutComingMessageEntity(
    userId: Long
): DriversOutComingMessageEntity {
    return DriversOutComingMessageEntity(
        sendDate = getChatMessageDate(),
        text = this.text,
        isDelivered = true,
        remoteId = this.msgId,
        userId = userId
    )
}

fun ChatMessage.toDriverIncomingMessageEntity(
    driverId: Long,
    userId: Long
): DriverIncomingMessageEntity {
    val now = getChatMessageDate()

    return DriverIncomingMessageEntity(
        receiveDate = getChatMessageDate(),
        text = this.text,
        isRead = true,
        remoteId = if (this.msgId > 0) msgId else localDateTimeToUnixTime(now).toInt(),
        driverId = driverId,
        userId = userId
    )
}

fun ChatMessage.toDriverOutComingMessageEntity(
    driverId: Long,
    userId: Long
): DriverOutComingMessageEntity {
    // Imported outgoing driver messages are stored as delivered and read.
    return DriverOutComingMessageEntity(
        sendDate = getChatMessageDate(),
        text = this.text,
        isRead = true,
        isDelivered = true,
        remoteId = this.msgId,
        driverId = driverId,
        userId = userId
    )
}

private fun ChatMessage.getChatMessageDate(): LocalDateTime {
    // Seconds become milliseconds before conversion, so timeSec 1 gives 1000 ms.
    return (getChatMessageTimeSec() * 1_000L).toLocalDateTime()
}

// timeSec is not exposed by ChatMessage, so it is read from the superclass field via reflection
private fun ChatMessage.getChatMessageTimeSec(): Long {
    // Only the direct superclass is searched. A null superclass yields 0, while a missing field
    // makes getDeclaredField throw.
    return javaClass.superclass?.getDeclaredField("timeSec")?.run {
        isAccessible = true
        get(this@getChatMessageTimeSec) as Long
    } ?: 0L
}

/**
 * Interprets the local time in the device's current default zone and returns milliseconds, not
 * seconds.
 */
fun localDateTimeToUnixTime(localDateTime: LocalDateTime): Long =
    localDateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
