/*
 * Reuses the add-bank-card row layout as an SBP entry. bind sets the SBP start icon, the "add SBP
 * account" label and an accent-tinted plus icon, then makes the whole row call the callback passed
 * in at construction. It uses a throttled click listener, so rapid repeated taps are filtered.
 */
package ru.zenrenix.www.account.core.presentation.adapter

import android.content.res.ColorStateList
import android.view.View

import androidx.core.content.ContextCompat

import ru.zenrenix.www.account.R
import ru.zenrenix.www.account.databinding.ItemAddBankCardBinding
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder

internal class AddSbpAccountViewHolder(
    itemView: View,
    private val onAddSbpAccountClick: () -> Unit
) : BaseViewHolder<AddSbpAccountItem>(itemView) {

    /**
     * The accent color is resolved once per holder, not on every bind, and is applied as a
     * single-state tint list.
     */
    private val colorAccent = ContextCompat.getColor(itemView.context, R.color.accent)

    private val binding = ItemAddBankCardBinding.bind(itemView)

    override fun bind(listItem: AddSbpAccountItem) {
        binding.imageStart.setImageResource(R.drawable.ic_sbp)
        binding.textAddBankCard.text = itemView.context.getString(R.string.add_sbp_account)
        binding.imageEnd.setImageResource(R.drawable.ic_add)
        binding.imageEnd.imageTintList = ColorStateList.valueOf(colorAccent)

        binding.root.setThrottleClickListener {
            onAddSbpAccountClick.invoke()
        }
    }
}
