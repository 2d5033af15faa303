@file:JvmName("ChatNotificationReceiverKt")

package ru.zenrenix.www.core.presentation.notification.receiver

import ru.zenrenix.www.chat.presentation.ParcelableChatOpponent

/**
 * The when must cover every opponent kind. Only Driver and Client carry ids, and Client also
 * passes its remoteId.
 */
fun NotificationChatOpponent.toParcelableChatOpponent(): ParcelableChatOpponent {
    return when (val opponent = this) {
        is NotificationChatOpponent.System -> ParcelableChatOpponent.System
        is NotificationChatOpponent.Operator -> ParcelableChatOpponent.Operators
        is NotificationChatOpponent.Driver -> ParcelableChatOpponent.Driver(opponent.id)
        is NotificationChatOpponent.Client -> ParcelableChatOpponent.Client(opponent.id, opponent.remoteId)
    }
}
