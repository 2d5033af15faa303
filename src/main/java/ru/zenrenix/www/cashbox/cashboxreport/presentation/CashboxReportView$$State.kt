/*
 * Moxy view state for CashboxReportView. Each view call is wrapped in a command and recorded
 * through viewCommands before being sent to the attached views. Views that attach later get the
 * recorded commands replayed. All three commands use AddToEndSingleStrategy, so only the latest
 * call of each kind is kept for replay.
 */
package ru.zenrenix.www.cashbox.cashboxreport.presentation

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import ru.zenrenix.www.cashbox.cashboxreport.domain.CashboxReportState
import ru.zenrenix.www.cashbox.cashboxreport.domain.ZReportInfo

open class `CashboxReportView$$State` : MvpViewState<CashboxReportView>(), CashboxReportView {

    /**
     * The order matters. beforeApply records the command even when no view is attached, so a later
     * attach still gets it. afterApply runs only after the call has been delivered to the current
     * views.
     */
    override fun renderReport(reportInfo: List<ZReportInfo>) =
        RenderReportCommand(reportInfo).let { command ->
            viewCommands.beforeApply(command)
            if (hasNotView()) return@let
            views.forEach { it.renderReport(reportInfo) }
            viewCommands.afterApply(command)
        }

    override fun updateReportString(reportString: String) =
        UpdateReportStringCommand(reportString).let { command ->
            viewCommands.beforeApply(command)
            if (hasNotView()) return@let
            views.forEach { it.updateReportString(reportString) }
            viewCommands.afterApply(command)
        }

    override fun setState(state: CashboxReportState) =
        SetStateCommand(state).let { command ->
            viewCommands.beforeApply(command)
            if (hasNotView()) return@let
            views.forEach { it.setState(state) }
            viewCommands.afterApply(command)
        }

    /**
     * The "renderReport" tag together with AddToEndSingleStrategy means a new report replaces the
     * queued one instead of adding to it.
     */
    open inner class RenderReportCommand(val reportInfo: List<ZReportInfo>) : ViewCommand<CashboxReportView>("renderReport", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CashboxReportView) = view.renderReport(reportInfo)
    }

    open inner class UpdateReportStringCommand(val reportString: String) : ViewCommand<CashboxReportView>("updateReportString", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CashboxReportView) = view.updateReportString(reportString)
    }

    open inner class SetStateCommand(val state: CashboxReportState) : ViewCommand<CashboxReportView>("setState", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CashboxReportView) = view.setState(state)
    }
}
