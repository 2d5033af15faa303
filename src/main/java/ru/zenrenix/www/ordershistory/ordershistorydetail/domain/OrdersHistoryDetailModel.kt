/*
 * Builds the detail rows of one past order from two server answers: the order itself, requested by
 * id, and the order settings that say how the client may be contacted. Each answer is written into
 * the state on the main thread, and the rows are then rebuilt once the order has arrived. As a
 * result, whichever answer comes last fixes the final rows. A third stream keeps the general order
 * settings in the state for the view.
 */
package ru.zenrenix.www.ordershistory.ordershistorydetail.domain

import io.reactivex.Observable
import javax.inject.Inject
import ru.zenrenix.www.core.data.network.order.OrderClientConnectTypeResponse
import ru.zenrenix.www.core.data.ordershistory.OrderHistoryItem
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.core.domain.order.OrderSettings
import ru.zenrenix.www.core.domain.repository.OrderSettingsRepository
import ru.zenrenix.www.ordershistory.ordershistorydetail.data.OrdersHistoryDetailRepository

/** One past order, asked of the server by its id, as the rows of the detail screen. */
class OrdersHistoryDetailModel @Inject constructor(
    schedulers: RxSchedulers,
    historyItem: OrderHistoryItem,
    val repository: OrdersHistoryDetailRepository,
    private val orderSettingsRepository: OrderSettingsRepository
) : BaseModel<OrdersHistoryDetailState>(OrdersHistoryDetailState(historyItem = historyItem, loadingInProgress = true), schedulers) {

    /**
     * Taken from the item passed in; every order answer is matched against it.
     */
    private val orderId = historyItem.id

    fun loadOrderDetail(): Observable<OrderHistoryItem> {
        // The request is sent as soon as this method is called, before the returned stream is
        // subscribed.
        repository.requestOrderHistoryById(orderId)
        return repository.loadOrderDetailHistory()
            .filter { it.id == orderId }
            .observeOn(schedulers.main())
            .doOnNext { item ->
                updateState { copy(historyItem = item, loadingInProgress = false) }
                // This runs after the state update, because it reads the new item and
                // loadingInProgress from the state.
                updateContent()
            }
    }

    fun observeOrderSettings(): Observable<OrderSettings> = orderSettingsRepository.observeOrderSettings()
        .observeOn(schedulers.main())
        .doOnNext { settings -> updateState { copy(orderSettings = settings) } }

    /** How and how long after the order the client may be called; the rows follow it. */
    fun observeClientConnection(): Observable<*> = repository.loadOrderSettings()
        .observeOn(schedulers.main())
        .doOnNext { response ->
            updateState { copy(clientConnectType = response.clientConnectType, connectToClintTimeout = response.connectToClientTimeout) }
            // Rebuilds the rows with the new contact settings if the order is already there;
            // otherwise the later order answer does it.
            updateContent()
        }

    private fun updateContent() {
        val item = state.historyItem
        // Before the order's answer, loadingInProgress is still true, so no rows are built from
        // the item given at construction.
        if (!state.loadingInProgress && item != null) {
            updateState { copy(content = toContent(item)) }
        }
    }

    /**
     * Rows come in display order: cancel banner, common, tariff, payment, route. The banner is
     * made only for orders that are not completed; otherwise takeIf yields null and listOfNotNull
     * drops it. The contact timeout becomes 0 when calling the client is FORBIDDEN, so a timeout
     * of 600 then shows as 0; any other connect type keeps the server's value.
     */
    private fun toContent(item: OrderHistoryItem) = listOfNotNull(
        OrdersHistoryCancelBanner(item.id, TYPE_CANCEL_BANNER, isOrderCanceled = true, isCombinedPart = item.isCombinedPart())
            .takeIf { !item.isCompletedOrder() },
        OrdersHistoryDetailCommon(
            item.id, TYPE_COMMON, item.systemState, item.creatorTaxiName, item.clientType, item.driverFeedbackRating,
            item.clientRating, item.comments, item.customer, item.counterName, item.marketTaxiName, item.isIntercity,
            item.isCountry, item.isHourly, item.isMarket, item.isPrizeOrder, item.isAuction, item.orderAttributes,
            if (state.clientConnectType == OrderClientConnectTypeResponse.FORBIDDEN) 0 else state.connectToClintTimeout,
            item.finishTime, item.clientPhone, hasChatMessages = item.hasChatMessages, isLegacyMode = item.isLegacyMode(),
            useClientAgreement = item.useClientAgreement, clientAgreementUri = item.clientAgreementUri,
            isCombined = item.isCombined(), isCombinedPart = item.isCombinedPart(), isUsual = item.isUsual(),
            isSpecialTransportOrder = item.isSpecialTransportOrder(), orderBundleTypeName = item.orderBundleTypeName,
            orderBundleId = item.orderBundleId
        ),
        OrdersHistoryDetailTariff(
            item.id, TYPE_TARIFFS, item.systemState, item.sourceTime, item.movingToSourceAddressTime, item.atPlaceTime,
            item.clientInsideTime, item.finishTime, item.taximeterDuration, item.taximeterDistance, item.counterTariff,
            item.tariffID, item.clientTariff, item.timeOffset, item.crewAcceptTime, item.isLegacyMode(), item.isCombined(),
            item.isCombinedPart(), item.isUsual(), item.isSpecialTransportOrder()
        ),
        OrdersHistoryDetailPayment(
            item.id, TYPE_PAYMENTS, item.systemState, item.amount, item.balanceChangeSum, item.cashSum, item.cashlessSum,
            item.bonusSum, item.bankCardSum, item.customer, item.currency, item.additionalOperSum, item.paymentPaySystem,
            item.isLegacyMode(), item.isCombined(), item.isCombinedPart(), item.isUsual(), item.combinedOrdersCalcType
        ),
        OrdersHistoryDetailRoute(
            item.id, TYPE_ROUTES, item.systemState, item.addrsAndCoords, item.routeAfterClientInside, item.isLegacyMode(),
            item.isCombined(), item.isCombinedPart(), item.isUsual()
        )
    )

    /**
     * Row type ids, shared with the view holder creators of the detail fragment.
     */
    companion object {
        const val TYPE_COMMON = 1
        const val TYPE_ROUTES = 2
        const val TYPE_TARIFFS = 3
        const val TYPE_PAYMENTS = 4
        const val TYPE_CANCEL_BANNER = 5
    }
}
