/*
 * A cash replenish or withdraw screen for a cashbox, in one mode fixed by the
 * ARGUMENT_IS_REPLENISH argument. onViewCreated shows the button for that mode and watches the sum
 * field to enable it and show an over-balance error. Clicks hand the typed text to the presenter,
 * which drives the render methods to update balance, progress, shimmer and errors, and calls close
 * when done. currentBalance is shared state: renderBalance writes it, and the text watcher, the
 * focus listener and renderControlButton read it.
 */
package ru.zenrenix.www.cashbox.cashboxcontrol.presentation

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import dagger.hilt.android.AndroidEntryPoint
import ru.zenrenix.www.cashbox.R
import ru.zenrenix.www.cashbox.cashboxcontrol.domain.CashboxControlState
import ru.zenrenix.www.cashbox.control.OperationType
import ru.zenrenix.www.core.presentation.BaseFragment
import ru.zenrenix.www.cashbox.databinding.FragmentCashboxControlBinding

@AndroidEntryPoint(BaseFragment::class)
class CashboxControlFragment :
    Hilt_CashboxControlFragment<FragmentCashboxControlBinding, CashboxControlState, CashboxControlParcelableState, CashboxControlPresenter>(),
    CashboxControlView {

    companion object {
        const val ARGUMENT_IS_REPLENISH = "ARGUMENT_IS_REPLENISH"
        const val ARGUMENT_NEED_WITHDRAW_ALL = "ARGUMENT_NEED_WITHDRAW_ALL"
    }

    /**
     * Stays 0 until renderBalance runs, so withdrawal cannot be enabled before a balance arrives.
     */
    private var currentBalance: Float = 0f

    /**
     * Read once on first use; missing arguments or a missing key give false.
     */
    private val needWithdrawAll by lazy {
        arguments?.getBoolean(ARGUMENT_NEED_WITHDRAW_ALL) ?: false
    }

    private val isReplenish by lazy {
        arguments?.getBoolean(ARGUMENT_IS_REPLENISH) ?: false
    }

    override fun inflateBinding(container: ViewGroup?): FragmentCashboxControlBinding {
        return FragmentCashboxControlBinding.inflate(layoutInflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = this.binding

        binding.toolbar.setNavigationOnClickListener {
            getMainActivityRouter().back()
        }

        // Only non-tablet layouts get a mode-specific toolbar title.
        if (!resources.getBoolean(R.bool.isTablet)) {
            val titleRes = if (isReplenish) {
                R.string.cashbox_replenish_cash
            } else {
                R.string.cashbox_withdraw_cash
            }

            binding.toolbar.setTitle(titleRes)
        }

        binding.buttonReplenish.visibility = if (isReplenish) View.VISIBLE else View.GONE
        binding.buttonWithdraw.visibility = if (!isReplenish) View.VISIBLE else View.GONE

        // Both buttons start disabled, and only the text watcher or renderControlButton enables
        // them once a sum is typed.
        binding.buttonReplenish.isEnabled = false
        binding.buttonWithdraw.isEnabled = false

        binding.buttonReplenish.setOnClickListener {
            // The text is passed as typed, commas included.
            getPresenter().onReplenishCashboxClick(binding.editTextSum.text.toString())
        }

        binding.buttonWithdraw.setOnClickListener {
            getPresenter().onWithdrawClick(binding.editTextSum.text.toString())
        }

        val hintRes = if (isReplenish) {
            R.string.replenishment_sum
        } else {
            R.string.cashbox_withdraw_sum
        }

        binding.inputLayoutSum.hint = getString(hintRes)

        binding.editTextSum.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editableText: Editable?) {
                // Commas become dots, so "12,50" parses as 12.5. Unparsable text counts as 0, so
                // "abc" still enables replenish, because only blankness is checked there.
                val typedSum = editableText
                    .toString()
                    .replace(",", ".").toFloatOrNull() ?: 0f

                binding.buttonReplenish.isEnabled =
                    !editableText.isNullOrBlank()
                // Example: with balance 100, typing "150" disables withdraw and shows the error
                // text, while "100" is allowed.
                binding.buttonWithdraw.isEnabled =
                    !editableText.isNullOrBlank() && currentBalance > 0 && typedSum <= currentBalance

                binding.textOrderChangeError.visibility =
                    if (currentBalance < typedSum && !isReplenish) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })

        // The "get all" shortcut appears only in withdraw mode, while focused, with a positive
        // balance and a field not already equal to the balance. It is recomputed only on focus
        // changes, not on typing.
        binding.editTextSum.setOnFocusChangeListener { v, hasFocus ->
            binding.textGetAll.visibility =
                if (!isReplenish && hasFocus && (v as? TextView)
                        ?.text
                        ?.toString()
                        ?.replace(",", ".")
                        ?.toFloatOrNull() != currentBalance
                    && currentBalance > 0
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }

        binding.textGetAll.setOnClickListener {
            // Fills the field with the balance to two decimals. The format uses the default
            // locale, so it may produce a comma, which the parsing above accepts.
            binding.editTextSum.setText(String.format("%.2f", currentBalance).trim())
        }
    }

    override fun renderCashboxBlocked() {
        getMainActivityRouter().showMyCashbox()
    }

    /**
     * Applies the same rules as the text watcher, additionally gated by the presenter's flag.
     */
    override fun renderControlButton(isEnabled: Boolean) {
        val binding = this.binding
        binding.buttonReplenish.isEnabled = isEnabled && !binding.editTextSum.text.isNullOrBlank()
        binding.buttonWithdraw.isEnabled = isEnabled && !binding.editTextSum.text.isNullOrBlank() &&
            currentBalance > 0 &&
            (binding.editTextSum.text.toString().replace(",", ".").toFloatOrNull() ?: 0f) <= currentBalance
    }

    override fun renderProgressOnButton(isProgress: Boolean) {
        val binding = this.binding
        binding.progressOperation.visibility = if (isProgress) View.VISIBLE else View.GONE

        // While in progress, both button titles are cleared and only the progress indicator shows.
        val replenishButtonTitle = if (!isProgress && isReplenish) {
            getString(R.string.cashbox_replenish_cash)
        } else {
            ""
        }

        val withdrawButtonTitle = if (!isProgress && !isReplenish) {
            getString(R.string.cashbox_withdraw_cash)
        } else {
            ""
        }


        binding.buttonReplenish.text = replenishButtonTitle
        binding.buttonWithdraw.text = withdrawButtonTitle
    }

    override fun renderShimmerBalance(needShimmer: Boolean) {
        val binding = this.binding
        binding.frameBalance.visibility = if (!needShimmer) View.VISIBLE else View.GONE
        binding.shimmerFrameBalanceLayout.visibility =
            if (!needShimmer) View.GONE else View.VISIBLE
        // The shimmer is started whether or not its layout is visible.
        binding.shimmerFrameBalanceLayout.startShimmer()
        binding.editTextSum.alpha = if (needShimmer) 0.5f else 1f
    }

    /**
     * Stores the balance for the other checks. With needWithdrawAll set, the field is prefilled
     * with the full balance, which fires the text watcher and so can enable withdraw.
     */
    override fun renderBalance(balance: Float, currency: String) {
        currentBalance = balance
        binding.layoutBalance.accountSum.text =
            String.format("%.2f", balance).plus(" $currency").trim()
        if (needWithdrawAll) {
            binding.editTextSum.setText(String.format("%.2f", balance))
        }
    }

    override fun renderEditSum(isEnabled: Boolean) {
        binding.editTextSum.isEnabled = isEnabled
    }

    /**
     * Disables both buttons but keeps the typed sum.
     */
    override fun renderNoConnect() {
        val binding = this.binding
        binding.buttonReplenish.isEnabled = false
        binding.buttonWithdraw.isEnabled = false
        showMessage(getString(R.string.cashbox_no_connect))
    }

    /**
     * Every type other than REPLENISH is reported as a withdrawal success. The snack bar is
     * anchored to the button barrier before navigating back.
     */
    override fun close(type: OperationType) {
        val messageId = when (type) {
            OperationType.REPLENISH -> R.string.cashbox_replenish_success
            else -> R.string.cashbox_withdraw_success
        }

        getMainActivityRouter().showSnackBar(
            container = binding.root,
            anchor = binding.barrierButtons,
            message = getString(messageId)
        )
        getMainActivityRouter().back()
    }

    override fun showMessage(message: String) {
        getMainActivityRouter().showSnackBar(
            container = binding.root,
            message = message
        )
    }
}
