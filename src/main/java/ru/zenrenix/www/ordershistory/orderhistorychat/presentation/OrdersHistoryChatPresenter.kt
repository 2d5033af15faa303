/*
 * Starts the chat load once per presenter and renders the state's chat to the view.
 */
package ru.zenrenix.www.ordershistory.orderhistorychat.presentation

import moxy.InjectViewState
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.ordershistory.orderhistorychat.domain.OrdersHistoryChatModel
import ru.zenrenix.www.ordershistory.orderhistorychat.domain.OrdersHistoryChatState

@InjectViewState
class OrdersHistoryChatPresenter(
    interactor: OrdersHistoryChatModel
) : BasePresenter<OrdersHistoryChatState, OrdersHistoryChatView, OrdersHistoryChatModel>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The subscription lives until the presenter is destroyed. The model writes its values
        // into the state, and errors are only logged.
        disposeOnDestroy(interactor.loadChat().subscribe({}, LogUtils::error))
        mapStateToRender(OrdersHistoryChatState::chat, viewState::renderChat)
    }
}
