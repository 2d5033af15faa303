/*
 * Defines the rows of the chat list: a date separator and one row per incoming or outgoing
 * message, holding what the holders draw plus selection state.
 */
package ru.zenrenix.www.chat.presentation.adapter

import java.time.LocalDate
import java.time.LocalDateTime
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

/** The kinds of rows of a chat, their typeIds. */
enum class ChatItemType { DATE, INCOMING, OUTCOMING }

data class ChatMessageDateItem(val date: LocalDate) : BaseListItem {
    /**
     * The epoch day gives each date its own id, counted in days from the epoch, so the next date
     * is one higher.
     */
    override val id: Long = date.toEpochDay()
    /**
     * Taken from the enum's ordinal, which the holder creators also use, so reordering
     * ChatItemType changes both sides together.
     */
    override val typeId: Int = ChatItemType.DATE.ordinal
}

data class ChatIncomingMessageItem(
    override val id: Long,
    val text: String,
    val date: LocalDateTime,
    val opponentName: String?,
    val isRead: Boolean,
    val isSelected: Boolean,
    val isSelectMode: Boolean
) : BaseListItem {
    override val typeId: Int = ChatItemType.INCOMING.ordinal
}

data class ChatOutComingMessageItem(
    override val id: Long,
    val text: String,
    val date: LocalDateTime,
    val isDelivered: Boolean,
    val isRead: Boolean,
    val isSelected: Boolean,
    val isSelectMode: Boolean
) : BaseListItem {
    override val typeId: Int = ChatItemType.OUTCOMING.ordinal
}
