/*
 * Loads the bill and renders it from state: the heading once a date exists, and the rows from the
 * state's row list.
 */
package ru.zenrenix.www.bill.orderbilldetail.presentation

import moxy.InjectViewState
import ru.zenrenix.www.bill.orderbilldetail.domain.OrderBillDetailModel
import ru.zenrenix.www.bill.orderbilldetail.domain.OrderBillDetailState
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter

@InjectViewState
class OrderBillDetailPresenter(
    interactor: OrderBillDetailModel
) : BasePresenter<OrderBillDetailState, OrderBillDetailView, OrderBillDetailModel>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The next handler is empty because the model writes each order into the state itself;
        // errors are only logged.
        disposeOnDestroy(interactor.loadBill().subscribe({}, LogUtils::error))
        // The state starts with no date, so nothing is rendered here until an order has arrived.
        mapStateToRender({ state -> state.billNumber to state.date }) { (number, date) ->
            date?.let { viewState.renderBillNumberAndDate(number, it) }
        }
        mapStateToRender(OrderBillDetailState::rows, viewState::renderBillRows)
    }
}
