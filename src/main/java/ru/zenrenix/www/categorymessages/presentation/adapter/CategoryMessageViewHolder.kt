/*
 * Fills one row of the category-messages list from a CategoryMessageItem. The row shows an icon
 * and a title chosen by the category subtype, an unread badge, the last message text and date, and
 * a click handler. bind calls each render step in turn. The badge, text and date steps set
 * visibility on every call, so anything left from a previously bound item is hidden or
 * overwritten.
 */
package ru.zenrenix.www.categorymessages.presentation.adapter

import android.view.View

import java.time.format.DateTimeFormatter

import ru.zenrenix.www.R
import ru.zenrenix.www.categorymessages.domain.CategoryMessage
import ru.zenrenix.www.core.presentation.extensions.isNotEmpty
import ru.zenrenix.www.core.presentation.extensions.renderCoordinate
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.databinding.CategoryMessageItemBinding

class CategoryMessageViewHolder(
    itemView: View,
    private val itemClickListener: (CategoryMessageItem) -> Unit
) : BaseViewHolder<CategoryMessageItem>(itemView) {

    /**
     * Produces zero-padded day.month.four-digit-year text, for example 05.03.2024.
     */
    private val dateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")

    private val binding: CategoryMessageItemBinding =
        CategoryMessageItemBinding.bind(itemView)

    override fun bind(listItem: CategoryMessageItem) {
        renderCategoryIcon(listItem)
        renderCategoryName(listItem)
        renderNotReadCount(listItem)
        renderLastMessageText(listItem)
        renderLastMessageTime(listItem)

        // Set again on every bind, so a recycled holder reports the item it shows now and not an
        // earlier one.
        itemView.setThrottleClickListener {
            itemClickListener.invoke(listItem)
        }
    }

    private fun renderCategoryIcon(listItem: CategoryMessageItem) {
        // The when is used as an expression without an else branch, so it must cover every
        // CategoryMessage subtype. A new subtype needs a branch here and in renderCategoryName.
        val icon = when (listItem.category) {
            is CategoryMessage.CategoryNews -> R.drawable.ic_news
            is CategoryMessage.CategorySystem -> R.drawable.ic_setting_big
            is CategoryMessage.CategoryOperators -> R.drawable.ic_disp
            is CategoryMessage.CategoryDrivers -> R.drawable.ic_all_driver
            is CategoryMessage.CategoryDriver -> R.drawable.ic_directions_car_gray_32dp
        }

        binding.imageCategory.setImageResource(icon)
    }

    private fun renderCategoryName(listItem: CategoryMessageItem) {
        val context = itemView.context

        // The driver category shows its own driverName; every other category shows a fixed string
        // resource.
        binding.textCategoryName.text = when (listItem.category) {
            is CategoryMessage.CategoryNews -> context.getString(R.string.news)
            is CategoryMessage.CategorySystem -> context.getString(R.string.opponent_name_system)
            is CategoryMessage.CategoryOperators -> context.getString(R.string.opponent_name_disp)
            is CategoryMessage.CategoryDrivers -> context.getString(R.string.opponent_name_all)
            is CategoryMessage.CategoryDriver -> (listItem.category as CategoryMessage.CategoryDriver).driverName
        }
    }

    private fun renderNotReadCount(listItem: CategoryMessageItem) {
        binding.textNotReadAmount.run {
            // The text is set even for a count of zero, but the badge is then hidden. For example,
            // 7 shows "7" and 150 shows "99+".
            text = listItem.category.notReadIncomingMessagesCount.toBadgeText()
            visibility =
                if (listItem.category.notReadIncomingMessagesCount > 0) View.VISIBLE else View.GONE
        }
    }

    private fun renderLastMessageText(listItem: CategoryMessageItem) {

        binding.textLastMessage.run {
            // The text view is updated only when lastMessageText is non-null; when it is null, the
            // view is hidden instead.
            listItem.category.lastMessageText?.let { renderCoordinate(it, false) }
            visibility =
                if (listItem.category.lastMessageText != null) View.VISIBLE else View.GONE
        }
    }

    private fun renderLastMessageTime(listItem: CategoryMessageItem) {
        val lastMessageDate = listItem.category.lastMessageDate
        binding.textLastMessageTime.run {
            // A null date sets the text to null; the next line hides the view in that case.
            text = lastMessageDate?.format(dateTimeFormatter)
            visibility = if (lastMessageDate?.isNotEmpty() == true) View.VISIBLE else View.GONE
        }
    }

    // Counts above 99 are shown as "99+"
    private fun Int.toBadgeText(): String {
        // 99 gives "99" and 100 gives "99+". Zero and negative counts still convert to text, but
        // renderNotReadCount hides the badge for them.
        return if (this <= 99) {
            this.toString()
        } else {
            "99+"
        }
    }
}
