/*
 * Drives the orders history list. It keeps the screen's state in the interactor, asks for a day's
 * orders, and maps parts of the state onto the view's render commands through mapStateToRender.
 * Loading works in two steps: requestDay marks loading and sends the request, then loadList
 * subscribes to the answers, and each answer clears the loading flag. Filter and sort changes call
 * loadList again without a new request.
 */
package ru.zenrenix.www.ordershistory.ordershistorylist.presentation

import io.reactivex.disposables.Disposable
import javax.inject.Inject
import moxy.InjectViewState
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.ordershistory.ordershistorylist.domain.OrdersHistoryListInteractor
import ru.zenrenix.www.ordershistory.ordershistorylist.domain.OrdersHistoryState
import ru.zenrenix.www.ordershistory.ordershistorylist.presentation.adapter.OrderHistoryOrderItem
import ru.zenrenix.www.ordershistory.utils.NumberUtils

@InjectViewState
internal class OrdersHistoryListPresenter @Inject constructor(
    interactor: OrdersHistoryListInteractor
) : BasePresenter<OrdersHistoryState, OrdersHistoryListView, OrdersHistoryListInteractor>(interactor) {

    private var loading: Disposable? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // These stay subscribed with empty handlers for as long as the presenter lives; their
        // errors are only logged.
        disposeOnDestroy(interactor.observeIsConnected().subscribe({}, LogUtils::error))
        disposeOnDestroy(interactor.observeOrderHistoryDaysLength().subscribe({}, LogUtils::error))
        disposeOnDestroy(interactor.observeOrderSettings().subscribe({}, LogUtils::error))

        mapStateToRender({ state -> state.historyItems.map(::OrderHistoryOrderItem) }, viewState::renderList)
        mapStateToRender({ state -> state.historyItems }) { items ->
            val profit = items.sumOf { NumberUtils.getClearProfit(it.isCompletedOrder(), it.amount, it.additionalOperSum).toDouble() }
            viewState.renderHeader(profit.toFloat(), items.size, items.firstOrNull()?.currency.orEmpty())
        }
        // Blanking the items and the loading flag leaves only date, filter and order to
        // distinguish one state from another for the chips.
        mapStateToRender({ state -> state.copy(historyItems = ArrayList(), loadingInProgress = false) }, viewState::renderControls)
        mapStateToRender(OrdersHistoryState::loadingInProgress, viewState::renderProgressVisibility)
        // The empty text shows only once loading has finished with no items, so it never appears
        // next to the progress bar.
        mapStateToRender({ state -> !state.loadingInProgress && state.historyItems.isEmpty() }, viewState::renderEmptyVisibility)

        // null leaves the choice of the first day to the interactor.
        requestDay(null)
    }

    fun onDateClick() {
        viewState.showDatePicker(interactor.state.date, interactor.orderHistoryDaysLength)
    }

    fun onDaySelected(day: Int) {
        requestDay(day)
    }

    fun onFilterClick() {
        viewState.showFilter(interactor.currentState)
    }

    /** The sheet's state: its filter and sort apply to the list of the day shown. */
    fun onFilterResult(result: OrdersHistoryState) {
        // Only the filter and the order are taken from the sheet, so the shown day and its items
        // stay as they are.
        interactor.currentState = interactor.currentState.copy(filter = result.filter, order = result.order)
        loadList()
    }

    fun onClearFilterClick() {
        val defaults = OrdersHistoryState()
        interactor.currentState = interactor.currentState.copy(filter = defaults.filter, order = defaults.order)
        loadList()
    }

    fun onItemClick(item: OrderHistoryOrderItem) {
        viewState.showDetail(item.id)
    }

    /** The server's next answer fills the list; until then the progress shows. */
    private fun requestDay(day: Int?) {
        interactor.isLoadingInProgress = true
        interactor.sendOrdersHistoryReq(day)
        loadList()
    }

    /** The last answer again, filtered and sorted as the state says now, then each new one. */
    private fun loadList() {
        // Disposing the previous subscription first keeps at most one live at a time, so an older
        // subscription cannot also clear the loading flag.
        loading?.dispose()
        loading = interactor.loadOrdersHistory()
            .subscribe({ interactor.isLoadingInProgress = false }, LogUtils::error)
        disposeOnDestroy(loading!!)
    }
}
