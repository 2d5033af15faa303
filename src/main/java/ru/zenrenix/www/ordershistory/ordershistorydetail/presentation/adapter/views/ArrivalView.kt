/*
 * Shows one order-history address as a title with an optional subtitle, using the caller's
 * addressParser to split the address into two strings. Callers must assign address and
 * addressParser before calling updateSelf, because reading either unset lateinit property throws.
 * The subtitle and a spacer swap visibility, so only one of them is shown.
 */
package ru.zenrenix.www.ordershistory.ordershistorydetail.presentation.adapter.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import ru.zenrenix.www.core.data.ordershistory.OrderHistoryAddress
import ru.zenrenix.www.ordershistory.databinding.LayoutArrivalViewBinding
import androidx.constraintlayout.widget.ConstraintLayout

class ArrivalView : ConstraintLayout {

    private val binding = LayoutArrivalViewBinding.inflate(LayoutInflater.from(context), this)

    lateinit var address: OrderHistoryAddress
    /**
     * Returning null clears the title and hides the subtitle, so the spacer is shown instead.
     */
    lateinit var addressParser: (OrderHistoryAddress) -> Pair<String, String>?

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun updateSelf() {
        setAddresses()
    }

    private fun setAddresses() {
        val addressInfo = addressParser(address)

        with(binding) {
            historyItemAddressTitle.text = addressInfo?.first ?: ""
            // An empty or missing second part is stored as null text rather than an empty string.
            historyItemAddressSubtitle.text = addressInfo?.second.orEmpty().ifEmpty { null }
            historyItemAddressSubtitle.isVisible = !addressInfo?.second.isNullOrEmpty()
            // The spacer is visible exactly when the subtitle is hidden, so the two keep opposite
            // states.
            historyItemAddressSpace.isVisible = addressInfo?.second.isNullOrEmpty()
        }
    }
}
