/*
 * Drives the cashbox replenish and withdraw screen. On first attach it subscribes the interactor's
 * four state streams and the connection stream, then asks for the cashbox data. It then maps state
 * fields to view commands. Button clicks pass the typed sum to the interactor, and its state
 * changes come back through these mappings.
 */
package ru.zenrenix.www.cashbox.cashboxcontrol.presentation

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import moxy.InjectViewState
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.cashbox.cashboxcontrol.domain.CashboxControlInteractor
import ru.zenrenix.www.cashbox.cashboxcontrol.domain.CashboxControlState
import ru.zenrenix.www.cashbox.control.OperationType
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter

@InjectViewState
class CashboxControlPresenter @Inject constructor(
    interactor: CashboxControlInteractor,
    private val network: Network
) : BasePresenter<CashboxControlState, CashboxControlView, CashboxControlInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // An error in one of these streams is only logged; each stream has its own subscription.
        listOf(
            interactor.observeCashboxSettings(),
            interactor.observeCashboxState(),
            interactor.observeCashboxStatus(),
            interactor.observeLocaleSettings()
        ).forEach { disposeOnDestroy(it.subscribeBy(onError = LogUtils::error)) }
        // Each false from the connection stream shows the no-connection notice; true shows
        // nothing.
        disposeOnDestroy(
            network.observeIsConnected()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { isConnected -> if (!isConnected) viewState.renderNoConnect() }
        )
        // Comes after the subscriptions above, so the streams that feed the state are already
        // listening when the server is asked.
        interactor.initCashbox()

        // The balance shimmers until the server tells it.
        mapStateToRender({ state -> state.balance.isPresent }) { isKnown -> viewState.renderShimmerBalance(!isKnown) }
        mapStateToRender({ state -> state.balance to state.currency }) { (balance, currency) ->
            balance.ifPresent { viewState.renderBalance(it, currency) }
        }
        // An absent blocked flag counts as not blocked, so nothing is shown until the state says
        // otherwise.
        mapStateToRender({ state -> state.cashboxIsBlocked.orElse(false) }) { isBlocked ->
            if (isBlocked) viewState.renderCashboxBlocked()
        }
        // A closed or blocked cashbox, or an operation under way, takes no sum.
        mapStateToRender({ state ->
            !state.showProgress && state.cashboxIsOpened.orElse(true) && !state.cashboxIsBlocked.orElse(false)
        }) { isEnabled ->
            viewState.renderControlButton(isEnabled)
            // e.g. with no progress and both flags absent, the controls are enabled; progress
            // alone disables them, as does a false opened flag or a true blocked flag.
            viewState.renderEditSum(isEnabled)
        }
        mapStateToRender(CashboxControlState::showProgress, viewState::renderProgressOnButton)
        // An absent or empty message shows nothing.
        mapStateToRender({ state -> state.message.orElse("") }) { message ->
            if (message.isNotEmpty()) viewState.showMessage(message)
        }
        // Any result other than NONE closes the screen with that operation type.
        mapStateToRender(CashboxControlState::operationResultType) { type ->
            if (type != OperationType.NONE) viewState.close(type)
        }
    }

    /**
     * The sum is passed on as typed, with no parsing here.
     */
    fun onReplenishCashboxClick(sum: String) = interactor.replenishCashbox(sum)

    fun onWithdrawClick(sum: String) = interactor.withdrawCashbox(sum)
}
