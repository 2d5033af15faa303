/*
 * Shows a fixed title and star icon for rating the client, and passes taps on the clickable area
 * to onRateClickHandler together with commonInfo. The host sets the handler and commonInfo, then
 * calls updateSelf to fill the views and attach the listener.
 */
package ru.zenrenix.www.ordershistory.ordershistorydetail.presentation.adapter.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import ru.zenrenix.www.ordershistory.R
import ru.zenrenix.www.ordershistory.databinding.LayoutClientRateViewBinding
import ru.zenrenix.www.ordershistory.ordershistorydetail.domain.OrdersHistoryDetailCommon

class ClientRateView : ConstraintLayout {
    private val binding: LayoutClientRateViewBinding =
        LayoutClientRateViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Optional; while it is null, taps do nothing.
     */
    var onRateClickHandler: ((OrdersHistoryDetailCommon) -> Unit)? = null
    lateinit var commonInfo: OrdersHistoryDetailCommon

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun updateSelf() {
        setContent()
    }

    private fun setContent() {
        binding.historyItemRateClientIconTitle.text =
            context.getText(R.string.orders_history_detail_rate_client_title)
        binding.historyItemRateClientIcon.setImageResource(R.drawable.ic_rate_client_star)

        binding.historyItemRateClientClickable.setOnClickListener {
            // commonInfo is read when the tap happens, so it must be assigned before the first
            // tap, though not necessarily before updateSelf.
            onRateClickHandler?.invoke(commonInfo)
        }
    }
}
