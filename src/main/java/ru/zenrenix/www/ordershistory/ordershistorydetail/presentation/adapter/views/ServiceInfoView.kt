/*
 * Shows the service that created the order as a title and a name. The caller sets `commonInfo`,
 * then calls `updateSelf`. That call sets the padding, then the title text, then the name text,
 * each time.
 */
package ru.zenrenix.www.ordershistory.ordershistorydetail.presentation.adapter.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import ru.zenrenix.www.ordershistory.R
import ru.zenrenix.www.ordershistory.databinding.LayoutServiceInfoViewBinding
import ru.zenrenix.www.ordershistory.ordershistorydetail.domain.OrdersHistoryDetailCommon

class ServiceInfoView : ConstraintLayout {

    private val binding: LayoutServiceInfoViewBinding

    /**
     * Must be set before `updateSelf`, because `setName` reads it.
     */
    lateinit var commonInfo: OrdersHistoryDetailCommon


    constructor(context: Context) : super(context) {
        binding = LayoutServiceInfoViewBinding.inflate(LayoutInflater.from(context), this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = LayoutServiceInfoViewBinding.inflate(LayoutInflater.from(context), this)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        binding = LayoutServiceInfoViewBinding.inflate(LayoutInflater.from(context), this)
    }

    fun updateSelf() {
        setCurrentPaddings()
        setTitle()
        setName()
    }

    /**
     * `getDimension` returns pixels as a float, and `toInt` truncates them. The padding is 8 on
     * the left, top and bottom and 16 on the right, reapplied on every update.
     */
    private fun setCurrentPaddings() = with(resources) {
        setPadding(
            this.getDimension(R.dimen.uikit_padding_8).toInt(),
            this.getDimension(R.dimen.uikit_padding_8).toInt(),
            this.getDimension(R.dimen.uikit_padding_16).toInt(),
            this.getDimension(R.dimen.uikit_padding_8).toInt()
        )
    }

    /**
     * Removes one trailing colon from the `service_creator` text, so "X:" shows as "X". Only a
     * single final ':' is removed.
     */
    private fun setTitle() = with(binding) {
        historyItemServiceTitle.text = with(context.getText(R.string.service_creator)) {
            if (this.endsWith(":")) {
                this.subSequence(0, this.length - 1)
            } else {
                this
            }
        }
    }

    /**
     * Surrounding whitespace is trimmed. A null `creatorTaxiName` sets null, which leaves the name
     * empty.
     */
    private fun setName() = with(binding) {
        historyItemServiceName.text = commonInfo.creatorTaxiName?.trim()
    }

}
