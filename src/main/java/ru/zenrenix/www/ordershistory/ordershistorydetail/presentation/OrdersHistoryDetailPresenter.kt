/*
 * Connects the detail model to the view. On first attach it subscribes to the settings, client
 * contact, order detail and lease contract streams, and maps content and loading state to the
 * view. It also turns row clicks into navigation or server requests.
 */
package ru.zenrenix.www.ordershistory.ordershistorydetail.presentation

import javax.inject.Inject
import moxy.InjectViewState
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.domain.order.OrderSettings
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.ordershistory.R
import ru.zenrenix.www.ordershistory.ordershistorydetail.domain.OrdersHistoryDetailCommon
import ru.zenrenix.www.ordershistory.ordershistorydetail.domain.OrdersHistoryDetailModel
import ru.zenrenix.www.ordershistory.ordershistorydetail.domain.OrdersHistoryDetailRoute
import ru.zenrenix.www.ordershistory.ordershistorydetail.domain.OrdersHistoryDetailState

@InjectViewState
class OrdersHistoryDetailPresenter @Inject constructor(
    interactor: OrdersHistoryDetailModel
) : BasePresenter<OrdersHistoryDetailState, OrdersHistoryDetailView, OrdersHistoryDetailModel>(interactor) {

    private val repository = interactor.repository

    /**
     * Read from the model's state on every access, so it is null until the settings stream emits.
     */
    val orderSettings: OrderSettings?
        get() = interactor.state.orderSettings

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        disposeOnDestroy(interactor.observeOrderSettings().subscribe({}, LogUtils::error))
        disposeOnDestroy(interactor.observeClientConnection().subscribe({}, LogUtils::error))
        // loadOrderDetail sends the order request as it is called, after the settings and client
        // contact streams are subscribed.
        disposeOnDestroy(interactor.loadOrderDetail().subscribe({}, LogUtils::error))
        // The lease contract text is delivered on the main thread and shown as a dialog.
        disposeOnDestroy(
            repository.observeLeaseContract().observeOn(interactor.schedulers.main())
                .subscribe(viewState::showLeaseContract, LogUtils::error)
        )
        mapStateToRender(OrdersHistoryDetailState::content, viewState::renderContent)
        mapStateToRender(OrdersHistoryDetailState::loadingInProgress, viewState::renderProgressVisibility)
    }

    fun getCurrentTimeInMillis() = repository.getCurrentTimeInMillis()

    /** The server connects the driver's phone with the client's. */
    fun onCallClick(common: OrdersHistoryDetailCommon) {
        repository.phoneConnectClientAndDriver(common.id.toInt())
        // The message is shown right after the request is sent, without waiting for an answer.
        viewState.showMessage(R.string.orders_history_call_requested)
    }

    fun onChatClick(common: OrdersHistoryDetailCommon) = viewState.showChat(common.id)

    fun onRateClick(common: OrdersHistoryDetailCommon) = viewState.showFeedback(common.id)

    /**
     * false marks the order as not current; the answer arrives on the lease contract stream
     * subscribed in onFirstViewAttach.
     */
    fun onLeaseContractClick(common: OrdersHistoryDetailCommon) = repository.sendGetLeaseContract(common.id, false)

    fun onRouteClick(route: OrdersHistoryDetailRoute) = viewState.showRouteMap(route)

    /**
     * Nothing happens while the model has no history item.
     */
    fun onBillDetailsClick() = interactor.state.historyItem?.let { viewState.showBill(it.id) }

    /**
     * With OrdersHistoryDetailRepositoryImpl this is true only for systemState 2, as clientAbsent
     * is passed as false.
     */
    fun canShowClientRating(common: OrdersHistoryDetailCommon) =
        repository.canShowClientRating(common.systemState.toInt(), false, false)

    fun isCanRateOrder() = repository.isCanRateOrder()
}
