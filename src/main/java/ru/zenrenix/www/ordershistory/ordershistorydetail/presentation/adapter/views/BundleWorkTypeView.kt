/*
 * Shows the order's bundle type name under a fixed application-type title, reusing the comment
 * layout binding. After commonInfo is set, updateSelf applies paddings, then the background
 * drawable, then the texts. The 16-unit top margin is applied each time the view attaches to a
 * window.
 */
package ru.zenrenix.www.ordershistory.ordershistorydetail.presentation.adapter.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import ru.zenrenix.www.ordershistory.R
import ru.zenrenix.www.ordershistory.databinding.LayoutCommentViewBinding
import ru.zenrenix.www.ordershistory.ordershistorydetail.domain.OrdersHistoryDetailCommon

class BundleWorkTypeView : ConstraintLayout {

    private val binding = LayoutCommentViewBinding.inflate(LayoutInflater.from(context), this)

    lateinit var commonInfo: OrdersHistoryDetailCommon

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The cast throws if the parent's params are not MarginLayoutParams. Unlike
        // AttributeSingleView, no flag controls this, so every attach sets the margin.
        layoutParams?.let { lp ->
            (lp as MarginLayoutParams).topMargin = resources.getDimension(R.dimen.uikit_padding_16).toInt()
            layoutParams = lp
            requestLayout()
        }
    }

    fun updateSelf() {
        setCurrentPaddings()
        setCurrentBackground()
        setContent()
    }

    private fun setCurrentBackground() {
        // This replaces any background the view had before updateSelf.
        setBackgroundResource(R.drawable.client_info_view_back)
    }

    private fun setCurrentPaddings() {
        setPadding(
            resources.getDimension(R.dimen.uikit_padding_16).toInt(),
            resources.getDimension(R.dimen.uikit_padding_8).toInt(),
            resources.getDimension(R.dimen.uikit_padding_16).toInt(),
            resources.getDimension(R.dimen.uikit_padding_8).toInt()
        )
    }

    private fun setContent() {
        with(binding) {
            historyItemClientTitle.text = context.getText(R.string.application_type_title)
            // commonInfo is lateinit, so calling updateSelf before assigning it throws.
            historyItemClientComment.text = commonInfo.orderBundleTypeName
        }
    }
}
