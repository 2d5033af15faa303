/*
 * Extension functions turn chat network responses into database entities and notification models.
 * Live ChatMessageResponse messages become incoming entities for one of four sender kinds. Each is
 * stamped with the device's current time, marked unread, and keyed by the response id as remoteId.
 * History responses become client incoming or outgoing entities that keep the server's date and
 * its read and delivered flags. The caller supplies the user and counterpart ids, and for history
 * also the order id.
 */
package ru.zenrenix.www.core.presentation.controller.chat

import java.time.LocalDateTime
import ru.zenrenix.www.core.data.database.entity.chat.ClientIncomingMessageEntity
import ru.zenrenix.www.core.data.database.entity.chat.ClientOutComingMessageEntity
import ru.zenrenix.www.core.data.database.entity.chat.DriverIncomingMessageEntity
import ru.zenrenix.www.core.data.database.entity.chat.OperatorIncomingMessageEntity
import ru.zenrenix.www.core.data.database.entity.chat.SystemIncomingMessageEntity
import ru.zenrenix.www.core.data.network.chat.ChatClientHistoryMessageResponse
import ru.zenrenix.www.core.data.network.chat.ChatMessageResponse
import ru.zenrenix.www.core.presentation.notification.receiver.NotificationChatMessage
import ru.zenrenix.www.core.presentation.notification.receiver.NotificationChatOpponent

/**
 * receiveDate is the local clock at mapping time, not a time taken from the response, so messages
 * mapped together get nearly equal dates.
 */
fun ChatMessageResponse.toSystemIncomingMessageEntity(userId: Long): SystemIncomingMessageEntity {
    return SystemIncomingMessageEntity(
            receiveDate = LocalDateTime.now(),
            text = text,
            isRead = false,
            remoteId = id,
            userId = userId
    )
}


/**
 * Same as the system mapper, plus an operatorId taken from the caller rather than from the
 * response.
 */
fun ChatMessageResponse.toOperatorIncomingMessageEntity(userId: Long, operatorId: Long): OperatorIncomingMessageEntity {
    return OperatorIncomingMessageEntity(
            receiveDate = LocalDateTime.now(),
            text = text,
            isRead = false,
            remoteId = id,
            userId = userId,
            operatorId = operatorId
    )
}


/**
 * Same as the operator mapper, with the caller's driverId in place of an operator id.
 */
fun ChatMessageResponse.toDriverIncomingMessageEntity(userId: Long, driverId: Long): DriverIncomingMessageEntity {
    return DriverIncomingMessageEntity(
            receiveDate = LocalDateTime.now(),
            text = text,
            isRead = false,
            remoteId = id,
            userId = userId,
            driverId = driverId
    )
}


/**
 * The response must carry an orderId: if it is null, requireNotNull throws
 * IllegalArgumentException and no entity is built.
 */
fun ChatMessageResponse.toClientIncomingMessageEntity(userId: Long, clientId: Long): ClientIncomingMessageEntity {
    return ClientIncomingMessageEntity(
            receiveDate = LocalDateTime.now(),
            text = text,
            isRead = false,
            orderId = requireNotNull(orderId),
            remoteId = id,
            userId = userId,
            clientId = clientId
    )
}


/**
 * The notification shows the caller's messageText, not the response's own text.
 * orderId is passed through unchanged and, unlike in the client entity mapper, is not required.
 */
fun ChatMessageResponse.toNotificationChatMessage(
        messageText: String,
        notificationOpponent: NotificationChatOpponent,
        isCanSendMessage: Boolean
): NotificationChatMessage {
    return NotificationChatMessage(
            text = messageText,
            opponent = notificationOpponent,
            orderId = orderId,
            isCanSendMessage = isCanSendMessage
    )
}


/**
 * Unlike the live client mapper, the date and isRead come from the history response, and orderId
 * comes from the caller instead of the response.
 */
fun ChatClientHistoryMessageResponse.toClientIncomingMessageEntity(
        userId: Long,
        clientId: Long,
        orderId: Long
): ClientIncomingMessageEntity {
    return ClientIncomingMessageEntity(
            receiveDate = date,
            text = text,
            isRead = isRead,
            orderId = orderId,
            remoteId = id,
            userId = userId,
            clientId = clientId
    )
}


/**
 * The history date becomes sendDate, and both isDelivered and isRead are copied, so already
 * delivered history messages are stored as delivered.
 */
fun ChatClientHistoryMessageResponse.toClientOutComingMessageEntity(
        userId: Long,
        clientId: Long,
        orderId: Long
): ClientOutComingMessageEntity {
    return ClientOutComingMessageEntity(
            sendDate = date,
            text = text,
            isDelivered = isDelivered,
            isRead = isRead,
            orderId = orderId,
            remoteId = id,
            userId = userId,
            clientId = clientId
    )
}
