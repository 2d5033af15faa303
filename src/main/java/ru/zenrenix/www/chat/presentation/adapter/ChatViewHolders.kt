/*
 * Builds the view holders for the chat's three row kinds and binds each item's data into its
 * layout through view binding. Each creator is registered under the ChatItemType ordinal that its
 * item reports as typeId, which is how a row meets its holder. The two message holders send taps
 * and long taps on the message body to callbacks given to the creator, passing the bound item, and
 * draw the selection mark through one shared helper.
 */
package ru.zenrenix.www.chat.presentation.adapter

import android.view.View
import android.widget.ImageView
import java.time.format.DateTimeFormatter
import ru.zenrenix.www.R
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolderCreator
import ru.zenrenix.www.databinding.ChatIncomingMessageItemBinding
import ru.zenrenix.www.databinding.ChatMessageDateItemBinding
import ru.zenrenix.www.databinding.ChatOutcomingMessageItemBinding

/**
 * Shared by both message holders and shows 24-hour hours and minutes only, so a time of 21:07
 * shows as 21:07 and the date part is dropped.
 */
private val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")

/**
 * Listeners are set again on every bind, so a recycled view always reports the item it now shows.
 */
private fun View.bindClicks(item: BaseListItem, onClick: (BaseListItem) -> Unit, onLongClick: (BaseListItem) -> Unit) {
    setOnClickListener { onClick(item) }
    // Returning true consumes the long press, so no click fires after it.
    setOnLongClickListener { onLongClick(item); true }
}

/** In select mode the mark is shown, full for a selected message, faint for the others. */
private fun ImageView.renderSelect(isSelectMode: Boolean, isSelected: Boolean) {
    // GONE rather than INVISIBLE gives the mark's space back to the row outside select mode.
    visibility = if (isSelectMode) View.VISIBLE else View.GONE
    // Alpha is set even while the mark is hidden, so it is already right as soon as select mode
    // shows it.
    alpha = if (isSelected) 1f else 0.3f
}

class ChatMessageDateViewHolderCreator : BaseViewHolderCreator<ChatMessageDateItem, BaseViewHolder<ChatMessageDateItem>>(
    ChatItemType.DATE.ordinal, R.layout.chat_message_date_item
) {
    override fun createViewHolder(itemView: View) = object : BaseViewHolder<ChatMessageDateItem>(itemView) {
        override fun bind(listItem: ChatMessageDateItem) {
            // Shows day, month and four-digit year, zero-padded and dot-separated; unlike
            // timeFormatter, this pattern is built anew on each bind.
            ChatMessageDateItemBinding.bind(itemView).textDate.text = listItem.date.format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
        }
    }
}

/**
 * Both callbacks receive the bound item typed only as BaseListItem.
 */
class ChatIncomingMessageViewHolderCreator(
    private val onClick: (BaseListItem) -> Unit,
    private val onLongClick: (BaseListItem) -> Unit
) : BaseViewHolderCreator<ChatIncomingMessageItem, BaseViewHolder<ChatIncomingMessageItem>>(
    ChatItemType.INCOMING.ordinal, R.layout.chat_incoming_message_item
) {
    override fun createViewHolder(itemView: View) = object : BaseViewHolder<ChatIncomingMessageItem>(itemView) {
        override fun bind(listItem: ChatIncomingMessageItem) {
            val binding = ChatIncomingMessageItemBinding.bind(itemView)
            binding.textMessage.text = listItem.text
            binding.textTime.text = listItem.date.format(timeFormatter)
            binding.textOpponent.text = listItem.opponentName
            // A null name hides the line so that it takes no space.
            binding.textOpponent.visibility = if (listItem.opponentName == null) View.GONE else View.VISIBLE
            // The status mark shows only while an incoming message is unread.
            binding.imageStatus.visibility = if (listItem.isRead) View.GONE else View.VISIBLE
            binding.imageSelect.renderSelect(listItem.isSelectMode, listItem.isSelected)
            binding.messageLayout.bindClicks(listItem, onClick, onLongClick)
        }
    }
}

class ChatOutComingMessageViewHolderCreator(
    private val onClick: (BaseListItem) -> Unit,
    private val onLongClick: (BaseListItem) -> Unit
) : BaseViewHolderCreator<ChatOutComingMessageItem, BaseViewHolder<ChatOutComingMessageItem>>(
    ChatItemType.OUTCOMING.ordinal, R.layout.chat_outcoming_message_item
) {
    override fun createViewHolder(itemView: View) = object : BaseViewHolder<ChatOutComingMessageItem>(itemView) {
        override fun bind(listItem: ChatOutComingMessageItem) {
            val binding = ChatOutcomingMessageItemBinding.bind(itemView)
            binding.textMessage.text = listItem.text
            binding.textTime.text = listItem.date.format(timeFormatter)
            // The mark shows once the server has the message, full once the partner has read it.
            binding.imageStatus.visibility = if (listItem.isDelivered) View.VISIBLE else View.INVISIBLE
            binding.imageStatus.alpha = if (listItem.isRead) 1f else 0.5f
            binding.imageSelect.renderSelect(listItem.isSelectMode, listItem.isSelected)
            binding.messageLayout.bindClicks(listItem, onClick, onLongClick)
        }
    }
}
