/*
 * Fills a container with one AttributeSingleView for each order attribute in commonInfo,
 * rebuilding the list on every updateSelf. commonInfo must be assigned first. Paddings are set,
 * old children are removed, and each child receives its margin flag and attribute before its own
 * updateSelf runs. This puts the flag in place before the child is attached and reads it.
 */
package ru.zenrenix.www.ordershistory.ordershistorydetail.presentation.adapter.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import ru.zenrenix.www.ordershistory.R
import ru.zenrenix.www.ordershistory.databinding.LayoutAttributesListViewBinding
import ru.zenrenix.www.ordershistory.ordershistorydetail.domain.OrdersHistoryDetailCommon

class AttributesListView : ConstraintLayout {

    private val binding =
        LayoutAttributesListViewBinding.inflate(LayoutInflater.from(context), this)

    lateinit var commonInfo: OrdersHistoryDetailCommon

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun updateSelf() {
        setCurrentPaddings()
        setAttributes()
    }

    private fun setCurrentPaddings() {
        setPadding(
            resources.getDimension(R.dimen.uikit_padding_8).toInt(),
            resources.getDimension(R.dimen.uikit_padding_20).toInt(),
            resources.getDimension(R.dimen.uikit_padding_16).toInt(),
            resources.getDimension(R.dimen.uikit_padding_8).toInt()
        )
    }

    private fun setAttributes() {
        // Clearing first stops repeated updateSelf calls from stacking duplicate rows. It also
        // leaves the container empty when there are no attributes.
        binding.historyItemAttrsContainer.removeAllViews()

        if (commonInfo.orderAttributes.isNullOrEmpty()) {
            return
        }

        val lastIndex = (commonInfo.orderAttributes?.size ?: 0) - 1
        loop@ for (i in 0..lastIndex) {
            // Null entries are skipped and produce no row.
            val attribute = commonInfo.orderAttributes?.get(i) ?: continue@loop
            val singleAttributeView = AttributeSingleView(context)
            singleAttributeView.apply {
                var needMargin = true
                // Only the first row's margin depends on other fields. For example, no comments
                // and an empty creatorTaxiName give no margin, while any comment or a non-empty
                // name keeps it. Every later row keeps the margin.
                if (i == 0) {
                    val comments = commonInfo.comments
                    needMargin = if (comments.isNullOrEmpty()) {
                        !commonInfo.creatorTaxiName.isNullOrEmpty()
                    } else {
                        true
                    }
                }
                needAddMargin = needMargin
                this.attribute = attribute
                updateSelf()
            }
            binding.historyItemAttrsContainer.addView(singleAttributeView)
        }
    }
}
