/*
 * Shows the order's comment as a padded card with a fixed title, taking the text from commonInfo.
 * The host assigns commonInfo and then calls updateSelf, which sets the paddings, then the
 * background, then the text. Attaching to a window separately adds a top margin through the
 * parent's layout params.
 */
package ru.zenrenix.www.ordershistory.ordershistorydetail.presentation.adapter.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import ru.zenrenix.www.ordershistory.R
import ru.zenrenix.www.ordershistory.databinding.LayoutCommentViewBinding
import ru.zenrenix.www.ordershistory.ordershistorydetail.domain.OrdersHistoryDetailCommon

class CommentView : ConstraintLayout {
    /**
     * Inflating with this as the parent adds the layout's views as children of this view; context
     * is already set because property initializers run after the super constructor.
     */
    private val binding: LayoutCommentViewBinding =
        LayoutCommentViewBinding.inflate(LayoutInflater.from(context), this)
    lateinit var commonInfo: OrdersHistoryDetailCommon

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val layoutParams = layoutParams
        if (layoutParams != null) {
            val marginLayoutParams: ViewGroup.MarginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
            // getDimension returns pixels as a float, and toInt truncates them. The margin is
            // applied again on every attach.
            marginLayoutParams.topMargin = context.resources.getDimension(R.dimen.uikit_padding_16).toInt()
            setLayoutParams(marginLayoutParams)
            requestLayout()
        }
    }

    fun updateSelf() {
        setCurrentPaddings()
        setCurrentBackground()
        setContent()
    }

    private fun setCurrentBackground() {
        setBackgroundResource(R.drawable.client_info_view_back)
    }

    private fun setCurrentPaddings() {
        // Horizontal padding uses the 16 dimension and vertical padding the 8 one, in left, top,
        // right, bottom order.
        setPadding(
            resources.getDimension(R.dimen.uikit_padding_16).toInt(),
            resources.getDimension(R.dimen.uikit_padding_8).toInt(),
            resources.getDimension(R.dimen.uikit_padding_16).toInt(),
            resources.getDimension(R.dimen.uikit_padding_8).toInt()
        )
    }

    private fun setContent() {
        binding.historyItemClientTitle.text = context.getText(R.string.comment)
        // This reads commonInfo at once, so it must be set before updateSelf. Surrounding
        // whitespace is trimmed, and a null comment stays null.
        binding.historyItemClientComment.text = commonInfo.comments?.trim()
    }
}
