package ru.zenrenix.www.categorymessage.list.categorymessages.data

import java.time.LocalDateTime

import ru.zenrenix.www.categorymessage.list.categorymessages.data.DriverMessage.DriverIncomingMessage
import ru.zenrenix.www.categorymessage.list.categorymessages.data.DriverMessage.DriverOutComingMessage
import ru.zenrenix.www.categorymessage.list.categorymessages.data.OperatorMessage.OperatorIncomingMessage
import ru.zenrenix.www.categorymessage.list.categorymessages.data.OperatorMessage.OperatorsOutComingMessage
import ru.zenrenix.www.categorymessage.list.categorymessages.domain.CategoryMessage
import ru.zenrenix.www.categorymessage.list.categorymessages.domain.CategoryMessage.CategoryDriver
import ru.zenrenix.www.categorymessage.list.categorymessages.domain.CategoryMessage.CategoryDrivers
import ru.zenrenix.www.categorymessage.list.categorymessages.domain.CategoryMessage.CategoryNews
import ru.zenrenix.www.categorymessage.list.categorymessages.domain.CategoryMessage.CategoryOperators
import ru.zenrenix.www.categorymessage.list.categorymessages.domain.CategoryMessage.CategorySystem
import ru.zenrenix.www.core.data.database.entity.NewsEntity
import ru.zenrenix.www.core.data.database.entity.chat.DriversOutComingMessageEntity
import ru.zenrenix.www.core.data.database.entity.chat.OperatorsOutComingMessageEntity
import ru.zenrenix.www.core.data.database.entity.systemmessage.SystemIncomingMessageEntity
import ru.zenrenix.www.core.data.database.relation.DriverIncomingMessageRelation
import ru.zenrenix.www.core.data.database.relation.DriverOutComingMessageRelation
import ru.zenrenix.www.core.data.database.relation.OperatorIncomingMessageRelation

private fun OperatorIncomingMessageRelation.toOperatorIncomingMessage() =
    with(operatorIncomingMessageEntity) {
        OperatorIncomingMessage(
            sendReceiveDate = receiveDate,
            text = text,
            isRead = isRead
        )
    }

/**
 * For outgoing messages isRead carries the delivery status, not whether the recipient has read it.
 */
private fun OperatorsOutComingMessageEntity.toOperatorsOutComingMessage() =
    OperatorsOutComingMessage(
        sendReceiveDate = sendDate,
        text = text,
        isRead = isDelivered
    )

/**
 * driverName is read from the related driver record, not from the message entity.
 */
private fun DriverIncomingMessageRelation.toDriverIncomingMessage() =
    with(driverIncomingMessageEntity) {
        DriverIncomingMessage(
            sendReceiveDate = receiveDate,
            text = text,
            isRead = isRead,
            driverId = driverId,
            driverName = driver.name
        )
    }

/**
 * As with operator messages, isRead here holds the delivery status of the outgoing message.
 */
private fun DriverOutComingMessageRelation.toDriverOutComingMessage() =
    with(driverOutComingMessageEntity) {
        DriverOutComingMessage(
            sendReceiveDate = sendDate,
            text = text,
            isRead = isDelivered,
            driverId = driverId,
            driverName = driver.name
        )
    }

/**
 * The last element is taken as the newest, so the list must be ordered oldest first. An empty list
 * leaves the text and date null.
 */
private fun List<NewsEntity>.toCategoryNews(notReadNewsCount: Int) = CategoryNews(
    undeliveredMessagesCount = notReadNewsCount,
    lastMessageText = lastOrNull()?.title,
    lastMessageSendReceiveDate = lastOrNull()?.date
)

private fun List<SystemIncomingMessageEntity>.toCategorySystem(notReadIncomingMessagesCount: Int) =
    CategorySystem(
        undeliveredMessagesCount = notReadIncomingMessagesCount,
        lastMessageText = lastOrNull()?.text,
        lastMessageSendReceiveDate = lastOrNull()?.receiveDate
    )

private fun List<OperatorMessage>.toCategoryOperators(notReadIncomingMessagesCount: Int) =
    CategoryOperators(
        undeliveredMessagesCount = notReadIncomingMessagesCount,
        lastMessageText = lastOrNull()?.text,
        lastMessageSendReceiveDate = lastOrNull()?.sendReceiveDate
    )

/**
 * The drivers category has no unread count, only the last message's text and date, both null when
 * the list is empty.
 */
private fun List<DriversOutComingMessageEntity>.toCategoryDrivers() = CategoryDrivers(
    lastMessageText = lastOrNull()?.text,
    lastMessageSendReceiveDate = lastOrNull()?.sendDate
)

/**
 * On an empty list every field falls back to a non-null default: empty text, LocalDateTime.MIN,
 * driver id 0 and an empty name. The unread count comes from the caller, not from this list.
 */
private fun List<DriverMessage>.toCategoryDriver(
    notReadIncomingMessagesCount: Int
) = CategoryDriver(
    undeliveredMessagesCount = notReadIncomingMessagesCount,
    lastMessageText = lastOrNull()?.text ?: "",
    lastMessageSendReceiveDate = lastOrNull()?.sendReceiveDate ?: LocalDateTime.MIN,
    driverId = lastOrNull()?.driverId ?: 0L,
    driverName = lastOrNull()?.driverName ?: ""
)
