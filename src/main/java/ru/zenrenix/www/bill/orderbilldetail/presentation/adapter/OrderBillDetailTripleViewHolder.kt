/*
 * Fills a three-column row view from an OrderBillDetailTripleItem through a binding created once
 * per holder.
 */
package ru.zenrenix.www.bill.orderbilldetail.presentation.adapter

import android.view.View

import ru.zenrenix.www.bill.databinding.ItemOrderBillDetailRowTripleBinding
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder

class OrderBillDetailTripleViewHolder(
    itemView: View
) : BaseViewHolder<OrderBillDetailTripleItem>(itemView) {
    private val binding = ItemOrderBillDetailRowTripleBinding.bind(itemView)

    override fun bind(listItem: OrderBillDetailTripleItem) {
        binding.textDescription.setText(listItem.description)
        // value goes to the first value column and sum to the second, and each bind overwrites all
        // three texts.
        binding.textValue1.setText(listItem.value)
        binding.textValue2.setText(listItem.sum)
    }
}
