/*
 * List view holder for the canceled-order banner that collapses the banner for orders that aren't
 * canceled. For canceled orders it gives the banner a fixed height and a bottom margin that
 * depends on whether the banner is part of a combined order. Every bind sets visibility and height
 * again, so a reused holder never keeps the previous item's state.
 */
package ru.zenrenix.www.ordershistory.ordershistorydetail.presentation.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.ordershistory.R
import ru.zenrenix.www.ordershistory.databinding.ItemOrderHistoryCanceledBannerBinding
import ru.zenrenix.www.ordershistory.ordershistorydetail.domain.OrdersHistoryCancelBanner

class CanceledBannerHeadViewHolder(itemView: View) : BaseViewHolder<OrdersHistoryCancelBanner>(itemView) {

    private val binding = ItemOrderHistoryCanceledBannerBinding.bind(itemView)
    private val context: Context = itemView.context

    override fun bind(listItem: OrdersHistoryCancelBanner) {

        // The bound banner item is kept as the view's tag and is replaced on every bind.
        itemView.tag = listItem

        // A non-canceled order gets a GONE banner with zero height, so it takes no space in the
        // list.
        if (!listItem.isOrderCanceled) {
            binding.canceledBannerOrderDetailRoot.visibility = View.GONE

            val layoutParams = binding.canceledBannerOrderDetailRoot.layoutParams
            layoutParams.height = 0
            binding.canceledBannerOrderDetailRoot.layoutParams = layoutParams

            return
        }

        // The cast to MarginLayoutParams is needed to set bottomMargin below; the parent layout
        // must supply margin-capable params, or a ClassCastException is thrown.
        val layoutParams = binding.canceledBannerOrderDetailRoot.layoutParams as ViewGroup.MarginLayoutParams
        // Uses the same height dimension as the special-transport block in the bundle header.
        layoutParams.height = context.resources.getDimension(R.dimen.sp_transport_order_detail_background_height).toInt()
        binding.canceledBannerOrderDetailRoot.layoutParams = layoutParams

        binding.canceledBannerOrderDetailRoot.visibility = View.VISIBLE

        // A combined part gets no bottom margin; a standalone banner gets the 16 padding
        // dimension. Either way the margin is written to the same params object assigned above.
        if (listItem.isCombinedPart) {
            layoutParams.bottomMargin = 0
        } else {
            layoutParams.bottomMargin = context.resources.getDimension(R.dimen.uikit_padding_16).toInt()
        }
    }
}
