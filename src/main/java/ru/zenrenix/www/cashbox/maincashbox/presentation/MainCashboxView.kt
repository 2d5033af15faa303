/*
 * Commands the cashbox presenter sends to its view through Moxy. Each render command keeps only
 * its latest call and replays it when a view attaches again. The show commands run once and are
 * not replayed, so returning to the screen does not reopen another one.
 */
package ru.zenrenix.www.cashbox.maincashbox.presentation

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.zenrenix.www.cashbox.maincashbox.domain.MainCashboxState
import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

interface MainCashboxView : BaseView<MainCashboxState> {

    @AddToEndSingle
    fun renderBalance(balance: String)

    @AddToEndSingle
    fun renderStatus(status: Int, blockedReason: String)

    @AddToEndSingle
    fun renderMenu(menu: List<BaseListItem>)

    /** Opens the control screen: replenish or withdraw. */
    @OneExecution
    fun showCashboxControl(isReplenish: Boolean)

    @OneExecution
    fun showCashboxReport()
}
