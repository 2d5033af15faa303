/*
 * Commands the order detail presenter sends to its view. Through Moxy's view state, each render
 * command marked AddToEndSingle keeps only its latest call and is replayed to a recreated view.
 * Each show command marked OneExecution runs once and is not replayed, so a navigation or message
 * is not repeated after a rotation.
 */
package ru.zenrenix.www.ordershistory.ordershistorydetail.presentation

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem
import ru.zenrenix.www.ordershistory.ordershistorydetail.domain.OrdersHistoryDetailRoute
import ru.zenrenix.www.ordershistory.ordershistorydetail.domain.OrdersHistoryDetailState

interface OrdersHistoryDetailView : BaseView<OrdersHistoryDetailState> {

    @AddToEndSingle
    fun renderContent(content: List<BaseListItem>)

    @AddToEndSingle
    fun renderProgressVisibility(isVisible: Boolean)

    @OneExecution
    fun showChat(orderId: Long)

    @OneExecution
    fun showFeedback(orderId: Long)

    @OneExecution
    fun showBill(orderId: Long)

    @OneExecution
    fun showRouteMap(route: OrdersHistoryDetailRoute)

    @OneExecution
    fun showLeaseContract(contract: String)

    @OneExecution
    fun showMessage(message: Int)
}
