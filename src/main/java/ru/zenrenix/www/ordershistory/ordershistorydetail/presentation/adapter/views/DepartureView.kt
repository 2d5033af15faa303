/*
 * Shows one order address as a title and an optional subtitle, using the injected addressParser to
 * split the address into those two strings. The host must assign addressParser and address before
 * calling updateSelf.
 */
package ru.zenrenix.www.ordershistory.ordershistorydetail.presentation.adapter.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ru.zenrenix.www.core.data.ordershistory.OrderHistoryAddress
import ru.zenrenix.www.ordershistory.databinding.LayoutDepartureViewBinding

class DepartureView : ConstraintLayout {
    private val binding: LayoutDepartureViewBinding =
        LayoutDepartureViewBinding.inflate(LayoutInflater.from(context), this)
    lateinit var addressParser: (OrderHistoryAddress) -> Pair<String?, String?>?
    lateinit var address: OrderHistoryAddress
    var singleAddressMode: Boolean = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun updateSelf() {
        setAddresses()
    }

    private fun setAddresses() {
        val parsedData: Pair<String?, String?>? = addressParser(address)
        binding.historyItemAddressTitle.text = parsedData?.first ?: ""
        // An empty second part becomes null and hides the subtitle. For example, a parse of ("Main
        // St", "") shows only the title, while a null parse result shows an empty title and no
        // subtitle.
        binding.historyItemAddressSubtitle.text = parsedData?.second?.ifEmpty { null }
        binding.historyItemAddressSubtitle.isVisible = parsedData?.second?.isNotEmpty() ?: false
        // The connecting line is removed from layout (GONE) in single-address mode.
        binding.historyItemAddressLine.isVisible = !singleAddressMode
    }
}
