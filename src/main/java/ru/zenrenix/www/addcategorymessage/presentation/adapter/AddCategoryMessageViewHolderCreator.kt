/*
 * Tells the list adapter how to build holders for choice entries: type id 0, which every entry
 * reports, the item layout, and the tap callback passed to each holder.
 */
package ru.zenrenix.www.addcategorymessage.presentation.adapter

import android.view.View
import ru.zenrenix.www.R
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolderCreator

class AddCategoryMessageViewHolderCreator(
    private val onItemClick: (AddCategoryMessageItem) -> Unit
) : BaseViewHolderCreator<AddCategoryMessageItem, AddCategoryMessageViewHolder>(0, R.layout.add_category_message_item) {

    override fun createViewHolder(itemView: View) = AddCategoryMessageViewHolder(itemView, onItemClick)
}
