/*
 * Creates holders for view type 0 with the template_message_item layout. Each bind fills a row's
 * text and sends taps on the row, the edit button and the delete button to the three callbacks the
 * screen passes in.
 */
package ru.zenrenix.www.templatemessages.presentation.adapter

import android.view.View
import androidx.core.view.isVisible
import ru.zenrenix.www.R
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolderCreator
import ru.zenrenix.www.databinding.TemplateMessageItemBinding

class TemplateMessageViewHolderCreator(
    private val onItemClick: (TemplateMessageItem) -> Unit,
    private val onEditTemplateClick: (TemplateMessageItem) -> Unit,
    private val onDeleteTemplateClick: (TemplateMessageItem) -> Unit
) : BaseViewHolderCreator<TemplateMessageItem, BaseViewHolder<TemplateMessageItem>>(0, R.layout.template_message_item) {

    override fun createViewHolder(itemView: View) = object : BaseViewHolder<TemplateMessageItem>(itemView) {

        private val binding = TemplateMessageItemBinding.bind(itemView)

        /** The server's templates can't be changed here. */
        override fun bind(listItem: TemplateMessageItem) {
            binding.textTemplate.text = listItem.text
            // Both visibilities are set on every bind because holders are reused. Without this, a
            // recycled row would keep the buttons of the template it showed before.
            binding.buttonEdit.isVisible = !listItem.isFromServer
            binding.buttonDelete.isVisible = !listItem.isFromServer
            // The listeners are set again on each bind, so they capture this item and not one from
            // an earlier binding.
            binding.root.setThrottleClickListener { onItemClick(listItem) }
            binding.buttonEdit.setThrottleClickListener { onEditTemplateClick(listItem) }
            binding.buttonDelete.setThrottleClickListener { onDeleteTemplateClick(listItem) }
        }
    }
}
