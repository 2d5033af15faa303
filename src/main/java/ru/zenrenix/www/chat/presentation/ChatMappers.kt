/*
 * Converts between chat layers: the parcelable opponent passed in intents becomes the domain
 * opponent, and domain messages become list items. The caller supplies the select-mode flag for
 * the whole screen, while each message keeps its own selected flag.
 */
package ru.zenrenix.www.chat.presentation

import ru.zenrenix.www.chat.domain.ChatMessage
import ru.zenrenix.www.chat.domain.ChatOpponent
import ru.zenrenix.www.chat.presentation.adapter.ChatIncomingMessageItem
import ru.zenrenix.www.chat.presentation.adapter.ChatOutComingMessageItem

/**
 * The when is used as an expression, so it must cover every opponent subtype; adding a subtype
 * without a branch stops compiling.
 */
fun ParcelableChatOpponent.toChatOpponent(): ChatOpponent {
    return when (this) {
        is ParcelableChatOpponent.System -> ChatOpponent.System
        is ParcelableChatOpponent.Operators -> ChatOpponent.Operators
        is ParcelableChatOpponent.Drivers -> ChatOpponent.Drivers
        is ParcelableChatOpponent.Driver -> ChatOpponent.Driver(id)
        is ParcelableChatOpponent.Client -> ChatOpponent.Client(id = id, remoteId = remoteId)
    }
}

/**
 * Field-for-field copy; only incoming items carry the sender name.
 */
fun ChatMessage.ChatIncomingMessage.toChatIncomingMessageItem(isSelectMode: Boolean): ChatIncomingMessageItem {
    return ChatIncomingMessageItem(
        id = id,
        text = text,
        date = date,
        opponentName = opponentName,
        isRead = isRead,
        isSelected = isSelected,
        isSelectMode = isSelectMode
    )
}

/**
 * Outgoing items carry delivery status instead of an opponent name.
 */
fun ChatMessage.ChatOutComingMessage.toChatOutComingMessageItem(isSelectMode: Boolean): ChatOutComingMessageItem {
    return ChatOutComingMessageItem(
        id = id,
        text = text,
        date = date,
        isDelivered = isDelivered,
        isRead = isRead,
        isSelected = isSelected,
        isSelectMode = isSelectMode
    )
}
