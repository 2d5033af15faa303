/*
 * Shows one stop of an order's route as a title and an optional subtitle. The caller sets
 * `address` and `addressParser`, then calls `updateSelf`. That call passes the address through the
 * parser and puts the pair into the two text views.
 */
package ru.zenrenix.www.ordershistory.ordershistorydetail.presentation.adapter.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ru.zenrenix.www.core.data.ordershistory.OrderHistoryAddress
import ru.zenrenix.www.ordershistory.databinding.LayoutStopViewBinding

class StopView : ConstraintLayout {

    private val binding: LayoutStopViewBinding

    lateinit var address: OrderHistoryAddress

    /**
     * Returns the pair (title, subtitle) for an address, which `setAddresses` puts into the two
     * text views.
     */
    lateinit var addressParser: (OrderHistoryAddress) -> Pair<String, String>


    constructor(context: Context) : super(context) {
        binding = LayoutStopViewBinding.inflate(LayoutInflater.from(context), this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = LayoutStopViewBinding.inflate(LayoutInflater.from(context), this)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        binding = LayoutStopViewBinding.inflate(LayoutInflater.from(context), this)
    }

    fun updateSelf() {
        setAddresses()
    }

    /**
     * An empty or null subtitle sets null text and hides the subtitle view. For example, ("Main st
     * 1", "") shows only the title, while a non-empty second value is shown and made visible.
     */
    private fun setAddresses() = with(binding) {
        val parsed = addressParser.invoke(address)

        historyItemAddressTitle.text = parsed?.first ?: ""
        historyItemAddressSubtitle.text = parsed?.second.let { if (it.isNullOrEmpty()) null else it }
        historyItemAddressSubtitle.isVisible = parsed?.second?.isNotEmpty() ?: false
    }

}
