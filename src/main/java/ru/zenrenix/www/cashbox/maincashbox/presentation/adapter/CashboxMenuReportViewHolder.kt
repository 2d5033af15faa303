/*
 * Binds the cashbox report row, switching between two layouts of the same label by whether the
 * report type is enabled. When enabled, the plain textMain label is shown and the dimmed textView
 * and comment are hidden. When disabled, textView and the report comment appear at half alpha
 * while textMain is hidden. Clicks go through a throttled listener to the callback given at
 * construction.
 */
package ru.zenrenix.www.cashbox.maincashbox.presentation.adapter

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible

import ru.zenrenix.www.cashbox.R
import ru.zenrenix.www.cashbox.databinding.ItemCashboxMenuWithCommentBinding
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder

class CashboxMenuReportViewHolder(
    itemView: View,
    private val onItemClick: (CashboxReportViewItem) -> Unit
) : BaseViewHolder<CashboxReportViewItem>(itemView) {

    private val binding = ItemCashboxMenuWithCommentBinding.bind(itemView)

    override fun bind(listItem: CashboxReportViewItem) {
        val (text, img) = Pair(R.string.cashbox_report, R.drawable.ic_cashbox_report)
        val isEnabled = listItem.type.isEnabled()
        with(binding) {
            textView.isEnabled = isEnabled
            textView.alpha = if (isEnabled) 1f else 0.5f
            textView.text = itemView.resources.getString(text)
            // isGone mirrors isEnabled: true hides the dimmed label, false shows it.
            textView.isGone = isEnabled
            textMain.text = itemView.resources.getString(text)
            textMain.isVisible = isEnabled
            textComment.text = itemView.resources.getString(R.string.cashbox_report_comment)
            textComment.isGone = isEnabled
            textComment.alpha = if (isEnabled) 1f else 0.5f
            imageItem.alpha = if (isEnabled) 1f else 0.5f
            imageNext.alpha = if (isEnabled) 1f else 0.5f
            root.isEnabled = isEnabled
        }
        itemView.setThrottleClickListener {
            onItemClick(listItem)
        }
    }

}
