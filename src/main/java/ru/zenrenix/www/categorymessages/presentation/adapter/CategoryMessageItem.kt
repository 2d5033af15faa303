/*
 * Wraps one inbox category as a list row and builds the view holder that shows it, passing clicks
 * on to a callback. The row's typeId of 0 is the same 0 that the creator passes to
 * BaseViewHolderCreator, which is how the two are paired.
 */
package ru.zenrenix.www.categorymessages.presentation.adapter

import android.view.View
import ru.zenrenix.www.R
import ru.zenrenix.www.categorymessages.domain.CategoryMessage
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolderCreator

/** A row of the inbox; a driver's row takes the driver's id, the others a negative one each. */
data class CategoryMessageItem(val category: CategoryMessage) : BaseListItem {
    /**
     * The fixed categories take -1 to -4, so they stay apart from driver rows as long as driver
     * ids are not negative.
     */
    override val id: Long = when (category) {
        is CategoryMessage.CategoryNews -> -1
        is CategoryMessage.CategorySystem -> -2
        is CategoryMessage.CategoryOperators -> -3
        is CategoryMessage.CategoryDrivers -> -4
        is CategoryMessage.CategoryDriver -> category.driverId
    }
    override val typeId: Int = 0
}

class CategoryMessageViewHolderCreator(
    private val itemClickListener: (CategoryMessageItem) -> Unit
) : BaseViewHolderCreator<CategoryMessageItem, CategoryMessageViewHolder>(0, R.layout.category_message_item) {
    override fun createViewHolder(itemView: View) = CategoryMessageViewHolder(itemView, itemClickListener)
}
