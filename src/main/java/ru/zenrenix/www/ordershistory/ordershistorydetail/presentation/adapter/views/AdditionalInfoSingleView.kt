/*
 * Draws one badge row with an icon and a label for a single order attribute, chosen by type. A
 * caller sets type and then calls updateSelf, which applies the background, then the padding, then
 * the icon and text for that type. When attached, the view also sets an 8 dimen top margin to
 * space it from the view above.
 */
package ru.zenrenix.www.ordershistory.ordershistorydetail.presentation.adapter.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import ru.zenrenix.www.ordershistory.R
import ru.zenrenix.www.ordershistory.databinding.LayoutAdditionalInfoSingleViewBinding
import ru.zenrenix.www.ordershistory.utils.BitmapUtils

class AdditionalInfoSingleView : ConstraintLayout {
    enum class Type {
        INTERCITY,
        COUNTRY,
        HOURLY,
        MARKET,
        PRIZE,
        AUCTION
    }

    /**
     * Must be set before updateSelf, because setContent reads it. Reading a lateinit property
     * before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var type: Type

    /**
     * Inflating with this as the parent attaches the layout's views directly into this
     * ConstraintLayout when the object is built.
     */
    private val binding = LayoutAdditionalInfoSingleViewBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // layoutParams stays null until the view is added to a parent. The cast assumes that
        // parent supplies MarginLayoutParams.
        if (layoutParams != null) {
            val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = context.resources.getDimension(R.dimen.uikit_padding_8).toInt()
            setLayoutParams(layoutParams)
            requestLayout()
        }
    }

    /**
     * The background is set before the padding because a background drawable that carries its own
     * padding can replace the view's padding. Setting the padding second keeps the 16/5 values.
     */
    fun updateSelf() {
        setCurrentBackground()
        setCurrentPaddings()
        setContent()
    }

    private fun setCurrentPaddings() {
        setPadding(
            resources.getDimension(R.dimen.uikit_padding_16).toInt(),
            resources.getDimension(R.dimen.uikit_padding_5).toInt(),
            resources.getDimension(R.dimen.uikit_padding_16).toInt(),
            resources.getDimension(R.dimen.uikit_padding_5).toInt()
        )
    }

    private fun setContent() {
        // Each Type value needs a branch here, because the icon and text are set only by these
        // branches.
        when (type) {
            Type.INTERCITY -> {
                binding.historyItemAdditionalInfoIcon.setImageResource(R.drawable.ic_intercity)
                binding.historyItemAdditionalInfoText.text = context.getText(R.string.order_comment_intercity)
            }
            Type.COUNTRY -> {
                binding.historyItemAdditionalInfoIcon.setImageResource(R.drawable.ic_country)
                binding.historyItemAdditionalInfoText.text = context.getText(R.string.order_comment_country)
            }
            Type.HOURLY -> {
                binding.historyItemAdditionalInfoIcon.setImageResource(R.drawable.ic_access_time)
                binding.historyItemAdditionalInfoText.text = context.getText(R.string.s_hourly)
            }
            Type.MARKET -> {
                binding.historyItemAdditionalInfoIcon.setImageResource(R.drawable.ic_oec)
                binding.historyItemAdditionalInfoText.text = context.getText(R.string.center_exchange_orders)
            }
            Type.PRIZE -> {
                binding.historyItemAdditionalInfoIcon.setImageResource(R.drawable.ic_prize)
                binding.historyItemAdditionalInfoText.text = context.getText(R.string.order_comment_prize)
            }
            Type.AUCTION -> {
                // AUCTION is the only type that tints its icon, using the accent color. It uses a
                // drawable obtained from BitmapUtils rather than a plain resource id.
                val drawable = BitmapUtils.getDrawableTintColored(context, R.drawable.ic_auction, R.color.accent)
                binding.historyItemAdditionalInfoIcon.setImageDrawable(drawable)
                binding.historyItemAdditionalInfoText.text = context.getText(R.string.auction)
            }
        }
    }

    private fun setCurrentBackground() {
        setBackgroundResource(R.drawable.additional_info_view_back)
    }
}
