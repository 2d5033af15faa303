/*
 * Fills a two-column row view from an OrderBillDetailPairItem through a binding created once per
 * holder.
 */
package ru.zenrenix.www.bill.orderbilldetail.presentation.adapter

import android.graphics.Typeface
import android.view.View

import ru.zenrenix.www.bill.databinding.ItemOrderBillDetailRowPairBinding
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder

class OrderBillDetailPairViewHolder(
    itemView: View
) : BaseViewHolder<OrderBillDetailPairItem>(itemView) {
    private val binding = ItemOrderBillDetailRowPairBinding.bind(itemView)

    override fun bind(listItem: OrderBillDetailPairItem) {
        binding.textDescription.setText(listItem.description)
        binding.textValue.setText(listItem.value)
        // NORMAL is set explicitly so that a holder rebound from a bold item to a plain one does
        // not keep the bold style.
        binding.textValue.setTypeface(null, if (listItem.boldValue) Typeface.BOLD else Typeface.NORMAL)
    }
}
