/*
 * Converts chat messages between the domain ChatMessage types and per-opponent database entities
 * and relations, one extension function per direction and opponent. Incoming messages are read
 * from relations for operators, drivers and clients, and only the operator relation also supplies
 * the sender's id and name. Outgoing entities for the operators and drivers group chats take no
 * read flag, so callers supply it when mapping back. Converting to entities attaches the owning
 * userId and any driver, client or order keys the domain message lacks.
 */
package ru.zenrenix.www.chat.data.databasesource

import ru.zenrenix.www.chat.domain.ChatMessage
import ru.zenrenix.www.core.data.database.entity.chat.ClientIncomingMessageEntity
import ru.zenrenix.www.core.data.database.entity.chat.ClientOutComingMessageEntity
import ru.zenrenix.www.core.data.database.entity.chat.DriverIncomingMessageEntity
import ru.zenrenix.www.core.data.database.entity.chat.DriverOutComingMessageEntity
import ru.zenrenix.www.core.data.database.entity.chat.DriversOutComingMessageEntity
import ru.zenrenix.www.core.data.database.entity.chat.OperatorIncomingMessageEntity
import ru.zenrenix.www.core.data.database.entity.chat.OperatorsOutComingMessageEntity
import ru.zenrenix.www.core.data.database.entity.chat.SystemIncomingMessageEntity
import ru.zenrenix.www.core.data.database.relation.ClientIncomingMessageRelation
import ru.zenrenix.www.core.data.database.relation.DriverIncomingMessageRelation
import ru.zenrenix.www.core.data.database.relation.OperatorIncomingMessageRelation

internal fun SystemIncomingMessageEntity.toChatIncomingMessage(): ChatMessage.ChatIncomingMessage {
    // Positional arguments follow ChatIncomingMessage's order (id, text, date, remoteId, isRead),
    // which differs from the entity constructors below that put date before text.
    return ChatMessage.ChatIncomingMessage(id, text, receiveDate, remoteId, isRead)
}

/**
 * Only this incoming mapper fills opponentId and opponentName, taken from the joined operator row.
 */
internal fun OperatorIncomingMessageRelation.toChatIncomingMessage(): ChatMessage.ChatIncomingMessage {
    return ChatMessage.ChatIncomingMessage(
        id = operatorIncomingMessageEntity.id,
        text = operatorIncomingMessageEntity.text,
        date = operatorIncomingMessageEntity.receiveDate,
        remoteId = operatorIncomingMessageEntity.remoteId,
        isRead = operatorIncomingMessageEntity.isRead,
        opponentId = operatorIncomingMessageEntity.operatorId,
        opponentName = operator.name
    )
}

/**
 * opponentId and opponentName are omitted and take the constructor's defaults.
 */
internal fun DriverIncomingMessageRelation.toChatIncomingMessage(): ChatMessage.ChatIncomingMessage {
    return ChatMessage.ChatIncomingMessage(
        id = driverIncomingMessageEntity.id,
        text = driverIncomingMessageEntity.text,
        date = driverIncomingMessageEntity.receiveDate,
        remoteId = driverIncomingMessageEntity.remoteId,
        isRead = driverIncomingMessageEntity.isRead
    )
}

/**
 * Declared to return the base ChatMessage type, so callers need a cast to use ChatIncomingMessage
 * members.
 */
internal fun ClientIncomingMessageRelation.toChatIncomingMessage(): ChatMessage {
    return ChatMessage.ChatIncomingMessage(
        id = clientIncomingMessageEntity.id,
        text = clientIncomingMessageEntity.text,
        date = clientIncomingMessageEntity.receiveDate,
        remoteId = clientIncomingMessageEntity.remoteId,
        isRead = clientIncomingMessageEntity.isRead
    )
}

internal fun ChatMessage.ChatIncomingMessage.toSystemIncomingMessageEntity(
    userId: Long
): SystemIncomingMessageEntity {
    // remoteId!! throws NullPointerException when the message has no remote id, so only messages
    // carrying one can be stored.
    return SystemIncomingMessageEntity(id, date, text, isRead, remoteId!!, userId)
}

internal fun ChatMessage.ChatIncomingMessage.toOperatorIncomingMessageEntity(
    userId: Long
): OperatorIncomingMessageEntity {
    // Besides remoteId, opponentId must be set; requireNotNull throws IllegalArgumentException
    // otherwise.
    return OperatorIncomingMessageEntity(
        id,
        date,
        text,
        isRead,
        remoteId!!,
        requireNotNull(opponentId),
        userId
    )
}

internal fun ChatMessage.ChatIncomingMessage.toDriverIncomingMessageEntity(
    userId: Long,
    driverId: Long
): DriverIncomingMessageEntity {
    return DriverIncomingMessageEntity(id, date, text, isRead, remoteId!!, driverId, userId)
}

internal fun ChatMessage.ChatIncomingMessage.toClientIncomingMessageEntity(
    userId: Long,
    clientId: Long,
    orderId: Long
): ClientIncomingMessageEntity {
    // orderId sits between isRead and remoteId in this constructor, unlike the other incoming
    // entities.
    return ClientIncomingMessageEntity(id, date, text, isRead, orderId, remoteId!!, clientId, userId)
}


/**
 * The entity gives no read state, so the returned message carries whatever isRead the caller
 * passes; isDelivered is passed by name.
 */
internal fun OperatorsOutComingMessageEntity.toChatOutComingMessage(
    isRead: Boolean
): ChatMessage.ChatOutComingMessage {
    return ChatMessage.ChatOutComingMessage(id, text, sendDate, remoteId, isRead, isDelivered = isDelivered)
}

internal fun DriversOutComingMessageEntity.toChatMessage(
    isRead: Boolean
): ChatMessage.ChatOutComingMessage {
    return ChatMessage.ChatOutComingMessage(id, text, sendDate, remoteId, isRead, isDelivered = isDelivered)
}

internal fun DriverOutComingMessageEntity.toChatOutComingMessage(
    isRead: Boolean
): ChatMessage.ChatOutComingMessage {
    return ChatMessage.ChatOutComingMessage(id, text, sendDate, remoteId, isRead, isDelivered = isDelivered)
}

/**
 * Here the read state comes from the entity itself instead of a parameter.
 */
internal fun ClientOutComingMessageEntity.toChatOutComingMessage(): ChatMessage.ChatOutComingMessage {
    return ChatMessage.ChatOutComingMessage(
        id,
        text,
        sendDate,
        remoteId,
        isRead,
        isDelivered = isDelivered
    )
}


internal fun ChatMessage.ChatOutComingMessage.toOperatorsOutComingMessageEntity(
    userId: Long
): OperatorsOutComingMessageEntity {
    // The read flag is dropped because this constructor takes none, and remoteId is passed without
    // the null check the incoming mappers apply.
    return OperatorsOutComingMessageEntity(id, date, text, isDelivered, remoteId, userId)
}

internal fun ChatMessage.ChatOutComingMessage.toDriversOutComingMessageEntity(
    userId: Long
): DriversOutComingMessageEntity {
    return DriversOutComingMessageEntity(id, date, text, isDelivered, remoteId, userId)
}

internal fun ChatMessage.ChatOutComingMessage.toDriverOutComingMessageEntity(
    userId: Long,
    driverId: Long
): DriverOutComingMessageEntity {
    // Unlike the group-chat entities this one keeps isRead, placed after isDelivered, with the
    // driver key before userId.
    return DriverOutComingMessageEntity(
        id,
        date,
        text,
        isDelivered,
        isRead,
        remoteId,
        driverId,
        userId
    )
}

internal fun ChatMessage.ChatOutComingMessage.toClientOutComingMessageEntity(
    userId: Long,
    clientId: Long,
    orderId: Long
): ClientOutComingMessageEntity {
    // Argument order is id, date, text, isDelivered, isRead, orderId, remoteId, clientId, userId;
    // orderId, clientId and userId are all Long, so swapping any two of them would still compile
    // but store wrong keys.
    return ClientOutComingMessageEntity(
        id,
        date,
        text,
        isDelivered,
        isRead,
        orderId,
        remoteId,
        clientId,
        userId
    )
}
