/*
 * Binds a cashbox menu row by mapping the CashboxMenuItem subtype to a label string and a leading
 * icon, then dims the label to half alpha when the item's type reports disabled. The resolved
 * label is logged on each bind, and a throttled click listener forwards the bound item to the
 * callback.
 */
package ru.zenrenix.www.cashbox.maincashbox.presentation.adapter

import android.view.View

import ru.zenrenix.www.cashbox.R
import ru.zenrenix.www.cashbox.databinding.ItemCashboxMenuBinding
import ru.zenrenix.www.cashbox.maincashbox.domain.CashboxMenuItem
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder

class CashboxMenuViewHolder(
    itemView: View,
    private val onItemClick: (CashboxMenuViewItem) -> Unit
) : BaseViewHolder<CashboxMenuViewItem>(itemView) {

    private val binding = ItemCashboxMenuBinding.bind(itemView)

    override fun bind(listItem: CashboxMenuViewItem) {
        val string = when (listItem.type) {
            is CashboxMenuItem.Replenish -> R.string.cashbox_replenish

            is CashboxMenuItem.Withdraw -> R.string.cashbox_withdraw

            is CashboxMenuItem.Report -> R.string.cashbox_report
        }

        // Enabled state comes from the item's own type, e.g. a disabled Withdraw gets ic_get at
        // 0.5 alpha.
        val (img, isEnabled) = when (listItem.type) {
            is CashboxMenuItem.Withdraw -> Pair(R.drawable.ic_get, listItem.type.isEnabled())

            is CashboxMenuItem.Replenish -> Pair(R.drawable.ic_add, listItem.type.isEnabled())

            is CashboxMenuItem.Report -> Pair(R.drawable.ic_cashbox_report, listItem.type.isEnabled())
        }
        LogUtils.debug("CashboxMenuViewHolder ${itemView.resources.getString(string)}")
        with(binding) {
            textView.isEnabled = isEnabled
            textView.alpha = if (isEnabled) 1f else 0.5f

            textView.text = itemView.resources.getString(string)
            // The icon goes in the left slot and the next arrow in the right; zeros leave top and
            // bottom empty.
            textView.setCompoundDrawablesWithIntrinsicBounds(img, 0, R.drawable.ic_navigate_next, 0)
        }

        itemView.setThrottleClickListener {
            onItemClick(listItem)
        }
    }
}
