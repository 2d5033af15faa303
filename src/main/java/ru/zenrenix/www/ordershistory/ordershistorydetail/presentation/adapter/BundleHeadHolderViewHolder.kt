/*
 * List view holder for an order-history bundle header that shows or hides the special-transport
 * block depending on the bound bundle's flag. It sets both the block's visibility and its height
 * on every bind, because holders are reused and a rebind must undo whatever state the previous
 * item left.
 */
package ru.zenrenix.www.ordershistory.ordershistorydetail.presentation.adapter

import android.content.Context
import android.view.View

import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.ordershistory.R
import ru.zenrenix.www.ordershistory.databinding.ItemOrderHistoryBundleHeaderBinding
import ru.zenrenix.www.ordershistory.ordershistorydetail.domain.OrdersHistoryBundle

class BundleHeadHolderViewHolder(itemView: View) : BaseViewHolder<OrdersHistoryBundle>(itemView) {

    private val binding = ItemOrderHistoryBundleHeaderBinding.bind(itemView)
    private val context: Context = itemView.context

    override fun bind(listItem: OrdersHistoryBundle) {

        // The bound bundle is kept as the view's tag and is replaced on every bind.
        itemView.tag = listItem

        if (!listItem.isSpecialTransportOrder) {

            // Hiding takes both GONE and a zero height, so the block neither draws nor keeps any
            // space.
            binding.spTransportOrderDetailRoot.visibility = View.GONE

            val layoutParams = binding.spTransportOrderDetailRoot.layoutParams
            layoutParams.height = 0
            // Assigning the params back makes the view request a new layout with the changed
            // height.
            binding.spTransportOrderDetailRoot.layoutParams = layoutParams

            return
        }

        val layoutParams = binding.spTransportOrderDetailRoot.layoutParams
        // getDimension gives pixels as a float, and toInt truncates it, so 48.7 becomes 48.
        layoutParams.height = context.resources.getDimension(R.dimen.sp_transport_order_detail_background_height).toInt()
        binding.spTransportOrderDetailRoot.layoutParams = layoutParams

        binding.spTransportOrderDetailRoot.visibility = View.VISIBLE
    }

}
