/*
 * View commands for the cashbox control screen. With Moxy, AddToEndSingle keeps each command's
 * latest call for replay to a re-attached view. OneExecution commands, such as the blocked notice,
 * messages and close, run once and are not replayed.
 */
package ru.zenrenix.www.cashbox.cashboxcontrol.presentation

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.zenrenix.www.cashbox.cashboxcontrol.domain.CashboxControlState
import ru.zenrenix.www.cashbox.control.OperationType
import ru.zenrenix.www.core.presentation.BaseView

interface CashboxControlView : BaseView<CashboxControlState> {

    @OneExecution
    fun renderCashboxBlocked()

    @AddToEndSingle
    fun renderControlButton(isEnabled: Boolean)

    @AddToEndSingle
    fun renderProgressOnButton(isProgress: Boolean)

    @AddToEndSingle
    fun renderShimmerBalance(needShimmer: Boolean)

    @AddToEndSingle
    fun renderBalance(balance: Float, currency: String)

    @AddToEndSingle
    fun renderEditSum(isEnabled: Boolean)

    @OneExecution
    fun renderNoConnect()

    @OneExecution
    fun close(type: OperationType)

    @OneExecution
    fun showMessage(message: String)
}
