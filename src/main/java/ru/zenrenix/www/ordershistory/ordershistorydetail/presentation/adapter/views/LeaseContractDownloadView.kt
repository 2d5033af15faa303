/*
 * Shows a lease-contract row that either starts a download or opens the contract, depending on
 * state, reusing the client-rate layout with its own title and icon. updateSelf builds the title
 * from state, attaches the click listener and then unlocks the row. A tap in download mode locks
 * the row before the handler is notified, and it stays locked until updateSelf runs again.
 */
package ru.zenrenix.www.ordershistory.ordershistorydetail.presentation.adapter.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import ru.zenrenix.www.ordershistory.R
import ru.zenrenix.www.ordershistory.databinding.LayoutClientRateViewBinding
import ru.zenrenix.www.ordershistory.ordershistorydetail.domain.OrdersHistoryDetailCommon

class LeaseContractDownloadView : ConstraintLayout {
    private val binding: LayoutClientRateViewBinding =
        LayoutClientRateViewBinding.inflate(LayoutInflater.from(context), this)

    var onOfferDownloadClickHandler: ((OrdersHistoryDetailCommon) -> Unit)? = null
    /**
     * This is read only when the title is built and on each tap, so a change shows in the title
     * only after updateSelf.
     */
    var state: State = State.READY_TO_DOWNLOAD
    lateinit var commonInfo: OrdersHistoryDetailCommon

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun updateSelf() {
        setContent()
    }

    private fun setContent() {
        binding.historyItemRateClientIconTitle.text = getAgreementLoadTitle()
        binding.historyItemRateClientIcon.setImageResource(R.drawable.ic_agreement)

        binding.historyItemRateClientClickable.setOnClickListener {
            // Only the download path locks the row, disabling further taps. In READY_TO_OPEN the
            // handler is called with no lock.
            if (state == State.READY_TO_DOWNLOAD) lock()
            onOfferDownloadClickHandler?.invoke(commonInfo)
        }

        // This runs on every update, so any lock left by an earlier tap is cleared here.
        unlock()
    }

    private fun lock() {
        binding.historyItemRateClientClickable.isEnabled = false
        binding.historyItemRateClientClickable.isClickable = false
        binding.historyItemRateClientIconTitle.alpha = 0.5f
        binding.historyItemRateClientIcon.alpha = 0.5f
        binding.historyItemRateClientIconArrow.alpha = 0.5f
        binding.progressBarLoad.isVisible = true
        // isInvisible keeps the icon's layout space, so the row does not shift while the progress
        // bar shows.
        binding.historyItemRateClientIcon.isInvisible = true
    }

    private fun unlock() {
        binding.historyItemRateClientClickable.isEnabled = true
        binding.historyItemRateClientClickable.isClickable = true
        binding.historyItemRateClientIconTitle.alpha = 1.0f
        binding.historyItemRateClientIcon.alpha = 1.0f
        binding.historyItemRateClientIconArrow.alpha = 1.0f
        binding.progressBarLoad.isVisible = false
        binding.historyItemRateClientIcon.isVisible = true
    }

    private fun getAgreementLoadTitle(): String {
        // The when is exhaustive over State, so adding a constant needs a new title branch here.
        return when (state) {
            State.READY_TO_DOWNLOAD -> resources.getString(R.string.order_load_lease_contract)
            State.READY_TO_OPEN -> resources.getString(R.string.order_open_lease_contract)
        }
    }

    enum class State {
        READY_TO_DOWNLOAD,
        READY_TO_OPEN
    }
}
