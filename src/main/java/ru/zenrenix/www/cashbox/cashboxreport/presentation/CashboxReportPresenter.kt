/*
 * Keeps the cashbox report subscribed and renders it two ways: the report info as it is, and a
 * plain-text copy built from the report lines.
 */
package ru.zenrenix.www.cashbox.cashboxreport.presentation

import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import moxy.InjectViewState
import ru.zenrenix.www.cashbox.cashboxreport.domain.CashboxReportInteractor
import ru.zenrenix.www.cashbox.cashboxreport.domain.CashboxReportState
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.core.presentation.printer.PrintLine

@InjectViewState
class CashboxReportPresenter @Inject constructor(
    interactor: CashboxReportInteractor
) : BasePresenter<CashboxReportState, CashboxReportView, CashboxReportInteractor>(interactor) {

    /** The lines of the report shown, as they are printed. */
    val report: List<PrintLine>
        get() = interactor.state.reportLines

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        disposeOnDestroy(interactor.observeCashboxReport().subscribeBy(onError = LogUtils::error))

        mapStateToRender(CashboxReportState::reportInfo, viewState::renderReport)
        // Each line becomes its non-empty text and value joined by a space, with lines joined by
        // newlines, e.g. Total and 100 give "Total 100", an empty text gives "100", and both empty
        // give an empty line.
        mapStateToRender({ state ->
            state.reportLines.joinToString("\n") { line -> listOf(line.text, line.value).filter(String::isNotEmpty).joinToString(" ") }
        }, viewState::updateReportString)
    }
}
