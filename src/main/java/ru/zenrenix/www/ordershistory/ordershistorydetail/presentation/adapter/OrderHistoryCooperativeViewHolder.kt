/*
 * Renders a combined-order block in an order-history detail row: a route chip followed by one
 * numbered chip per companion, inside a horizontal scroll container. bind either collapses the
 * whole block when there are no companions, or clears and rebuilds every chip, highlighting the
 * selected one and reporting taps through routeClick. Taps send the chosen index and the current
 * scroll offset. bind restores listItem.scrollX after a short delay and keeps the scroll and
 * container transparent until then.
 */
package ru.zenrenix.www.ordershistory.ordershistorydetail.presentation.adapter

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.ordershistory.R
import ru.zenrenix.www.ordershistory.databinding.ItemOrderHistoryDetailCombinedBinding
import ru.zenrenix.www.ordershistory.ordershistorydetail.domain.OrdersHistoryCombinedCommon

class OrderHistoryCooperativeViewHolder(
    itemView: View,
    private val routeClick: (Int, Int) -> Unit
) : BaseViewHolder<OrdersHistoryCombinedCommon>(itemView) {

    private val binding: ItemOrderHistoryDetailCombinedBinding =
        ItemOrderHistoryDetailCombinedBinding.bind(itemView)

    private val context = itemView.context

    override fun bind(listItem: OrdersHistoryCombinedCommon) {
        itemView.tag = listItem

        // With zero companions every part is hidden and the padding is cleared, so the block takes
        // no space. A later bind with companions re-shows each view below.
        if (listItem.companionCount == 0) {
            binding.run {
                historyItemCooperativeTitle.visibility = View.GONE
                historyItemCooperativeTitleBack.visibility = View.GONE
                historyItemCooperativeIcon.visibility = View.GONE
                historyItemCooperativeScroll.visibility = View.GONE
                historyItemCooperativeContainer.visibility = View.GONE
                historyItemCooperativeRoot.setPadding(0, 0, 0, 0)
            }
            return
        }

        // These stay transparent until the delayed restore at the end, so the rebuilt chips don't
        // appear at scroll position 0 first.
        binding.historyItemCooperativeScroll.alpha = 0f
        binding.historyItemCooperativeContainer.alpha = 0f

        binding.historyItemCooperativeTitle.visibility = View.VISIBLE
        binding.historyItemCooperativeTitleBack.visibility = View.VISIBLE
        binding.historyItemCooperativeIcon.visibility = View.VISIBLE
        binding.historyItemCooperativeScroll.visibility = View.VISIBLE
        binding.historyItemCooperativeContainer.visibility = View.VISIBLE

        //set padding
        val padding = context.resources.getDimension(R.dimen.uikit_padding_16).toInt()
        binding.historyItemCooperativeRoot.setPadding(0, 0, 0, padding)

        //remove all views from container
        binding.historyItemCooperativeContainer.removeAllViews()

        // Chips were just cleared because a reused holder still carries the previous item's chips.
        // For example, companionCount 3 gives "<combine_order> (3)".
        binding.historyItemCooperativeTitle.text =
            "${context.getText(R.string.combine_order)} (${listItem.companionCount})"

        //add route
        getRouteItem().apply {
            text = context.getText(R.string.route)
            setOnClickListener {
                // Tapping the already selected chip does nothing. The route chip always reports
                // index 0 and offset 0.
                if (listItem.selectedCompanion != 0) {
                    routeClick.invoke(0, 0)
                }
            }
            if (listItem.selectedCompanion == 0) {
                setTint(this, R.color.White_1, R.drawable.ic_cooperative_route)
                setBackgroundResource(R.drawable.cooperative_item_background_selected)
                setTextColor(ContextCompat.getColor(context, R.color.White_1))
            } else {
                // The unselected icon tint is White_1 in night mode and Gray_1 otherwise. The text
                // colour stays as inflated.
                val color = if (isNightMode(context)) R.color.White_1 else R.color.Gray_1
                setTint(this, color, R.drawable.ic_cooperative_route)
                setBackgroundResource(R.drawable.cooperative_item_background)
            }
            binding.historyItemCooperativeContainer.addView(this)
        }

        //add companions
        for (i in 0 until listItem.companionCount) {
            getCompanionItem().apply {
                // Chips are numbered from 1, so loop index i matches selectedCompanion i + 1. For
                // example, companionCount 2 gives chips "1" and "2".
                text = (i + 1).toString()
                if (listItem.selectedCompanion == i + 1) {
                    setTint(this, R.color.White_1, R.drawable.ic_cooperative_item)
                    setBackgroundResource(R.drawable.cooperative_item_background_selected)
                    setTextColor(ContextCompat.getColor(context, R.color.White_1))
                } else {
                    val color = if (isNightMode(context)) R.color.White_1 else R.color.Gray_1
                    setTint(this, color, R.drawable.ic_cooperative_item)
                    setBackgroundResource(R.drawable.cooperative_item_background)
                }
                setOnClickListener {
                    if (listItem.selectedCompanion != i + 1) {
                        routeClick.invoke(i + 1, binding.historyItemCooperativeScroll.scrollX)
                    }
                }
                binding.historyItemCooperativeContainer.addView(this)
                // This must follow addView. The chip is inflated with no parent, so it has no
                // layout params until the container assigns them, and setMargin casts those to
                // MarginLayoutParams.
                this.setMargin()
            }
        }
        //restore scroll position
        binding.historyItemCooperativeScroll.postDelayed({
            // The 50 ms delay gives the rebuilt chips a layout pass before scrolling. Only then
            // are both views made opaque.
            binding.historyItemCooperativeScroll.scrollTo(listItem.scrollX, 0)
            binding.historyItemCooperativeScroll.alpha = 1f
        }, 50)

        binding.historyItemCooperativeContainer.postDelayed({
            binding.historyItemCooperativeContainer.alpha = 1f
        }, 50)
    }

    private fun isNightMode(context: Context): Boolean {
        val isNightMode =
            context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        return isNightMode
    }

    /**
     * The view is inflated without a parent, so the caller adds it to the container. The layout's
     * root must be a TextView, or the cast throws ClassCastException.
     */
    private fun getRouteItem(): TextView {
        val view = LayoutInflater.from(context).inflate(
            R.layout.history_item_cooperative_route,
            null,
            false
        )
        return view as TextView // Explicit cast since we know the layout is a TextView
    }

    private fun getCompanionItem(): TextView {
        val view = LayoutInflater.from(context).inflate(
            R.layout.history_item_cooperative_companion,
            null,
            false
        )
        return view as TextView // Explicit cast since we know the layout is a TextView
    }

    private fun setTint(textView: TextView, @ColorRes color: Int, @DrawableRes drawable: Int) {
        val drawableItem =
            VectorDrawableCompat.create(context.resources, drawable, null)
        // If the vector can't be created, the chip keeps whatever drawable its layout gave it.
        if (drawableItem != null) {
            drawableItem.setTint(ContextCompat.getColor(context, color))
            textView.setCompoundDrawablesWithIntrinsicBounds(
                drawableItem,
                null,
                null,
                null
            )
        }
    }

    private fun View.setMargin(): View {
        val params = layoutParams as ViewGroup.MarginLayoutParams
        // Only the start margin is set, with the dimension truncated to whole pixels. Only
        // companion chips call this, so it spaces them after the route chip.
        params.marginStart = context.resources.getDimension(R.dimen.uikit_padding_12).toInt()
        this.layoutParams = params
        return this
    }
}
