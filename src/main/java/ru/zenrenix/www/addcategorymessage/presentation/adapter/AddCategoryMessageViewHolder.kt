/*
 * Shows one choice entry: it sets the label from its string resource, and a throttled tap hands
 * the entry to the callback.
 */
package ru.zenrenix.www.addcategorymessage.presentation.adapter

import android.view.View
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.databinding.AddCategoryMessageItemBinding

class AddCategoryMessageViewHolder(
    itemView: View,
    private val onItemClick: (AddCategoryMessageItem) -> Unit
) : BaseViewHolder<AddCategoryMessageItem>(itemView) {

    /**
     * Created once per holder and reused each time bind runs for a new entry.
     */
    private val binding = AddCategoryMessageItemBinding.bind(itemView)

    override fun bind(listItem: AddCategoryMessageItem) {
        binding.textName.setText(listItem.nameRes)
        binding.root.setThrottleClickListener { onItemClick(listItem) }
    }
}
