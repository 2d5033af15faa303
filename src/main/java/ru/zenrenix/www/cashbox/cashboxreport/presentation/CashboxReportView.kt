/*
 * View contract for the cashbox report screen. It adds report rendering and the copyable text to
 * the setState call inherited from BaseView.
 */
package ru.zenrenix.www.cashbox.cashboxreport.presentation

import moxy.viewstate.strategy.alias.AddToEndSingle
import ru.zenrenix.www.cashbox.cashboxreport.domain.CashboxReportState
import ru.zenrenix.www.cashbox.cashboxreport.domain.ZReportInfo
import ru.zenrenix.www.core.presentation.BaseView

interface CashboxReportView : BaseView<CashboxReportState> {
    /**
     * AddToEndSingle keeps only the most recent call of each method for replay, so a re-created
     * view gets just the latest report and text.
     */
    @AddToEndSingle
    fun renderReport(reportInfo: List<ZReportInfo>)

    @AddToEndSingle
    fun updateReportString(reportString: String)
}
