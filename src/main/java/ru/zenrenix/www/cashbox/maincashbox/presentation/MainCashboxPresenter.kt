/*
 * Connects the cashbox model to its view. On first attach it subscribes to the model's cashbox and
 * locale streams, requests the status, and maps the state to balance text, status text and menu
 * rows. Menu clicks become navigation commands.
 */
package ru.zenrenix.www.cashbox.maincashbox.presentation

import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import moxy.InjectViewState
import ru.zenrenix.www.cashbox.R
import ru.zenrenix.www.cashbox.maincashbox.domain.CashboxMenuItem
import ru.zenrenix.www.cashbox.maincashbox.domain.MainCashboxInteractor
import ru.zenrenix.www.cashbox.maincashbox.domain.MainCashboxState
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter

@InjectViewState
class MainCashboxPresenter @Inject constructor(
    interactor: MainCashboxInteractor
) : BasePresenter<MainCashboxState, MainCashboxView, MainCashboxInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Errors are only logged; the user is not shown anything.
        disposeOnDestroy(interactor.observeCashbox().subscribeBy(onError = LogUtils::error))
        disposeOnDestroy(interactor.observeLocaleSettings().subscribeBy(onError = LogUtils::error))
        // Called after both subscriptions, so the status reply lands on a stream that is already
        // being observed.
        interactor.initCashbox()

        // Example: balance 1234.5 and currency "USD" give "1234.50 USD", an empty currency leaves
        // "1234.50" after trim, and no balance gives "". String.format uses the default locale, so
        // the separator may be a comma.
        mapStateToRender({ state ->
            state.balance.map { String.format("%.2f", it).plus(" ${state.currency}").trim() }.orElse("")
        }, viewState::renderBalance)
        mapStateToRender({ state ->
            when {
                // Blocked wins over opened, and a cashbox with no status yet counts as closed.
                state.cashboxIsBlocked.orElse(false) -> R.string.cashbox_blocked
                state.cashboxIsOpened.orElse(false) -> R.string.cashbox_opened
                else -> R.string.cashbox_closed
            } to state.cashboxIsBlockedReason
        }) { (status, reason) -> viewState.renderStatus(status, reason) }
        mapStateToRender(MainCashboxState::menuList, viewState::renderMenu)
    }

    /** A blocked item opens nothing. */
    fun onMenuItemClick(item: CashboxMenuItem) {
        if (!item.isEnabled()) return
        when (item) {
            is CashboxMenuItem.Replenish -> viewState.showCashboxControl(isReplenish = true)
            is CashboxMenuItem.Withdraw -> viewState.showCashboxControl(isReplenish = false)
            is CashboxMenuItem.Report -> viewState.showCashboxReport()
        }
    }
}
