package ru.zenrenix.www.taximeter.controller

import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.time.LocalDateTime
import java.util.Optional
import javax.inject.Inject
import ru.zenrenix.www.Core
import ru.zenrenix.www.core.data.database.converter.order.DBOrderStatus
import ru.zenrenix.www.core.data.database.dao.order.CurrentCombineOrderPartDao
import ru.zenrenix.www.core.data.database.dao.order.CurrentOrderDao
import ru.zenrenix.www.core.data.database.dao.order.PriorOrderDao
import ru.zenrenix.www.core.data.database.dao.order.QueueOrderDao
import ru.zenrenix.www.core.data.database.entity.order.CurrentCombineOrderPartEntity
import ru.zenrenix.www.core.data.database.entity.order.CurrentOrderEntity
import ru.zenrenix.www.core.data.network.order.OrderNetwork
import ru.zenrenix.www.core.data.network.order.OrderStateResponse
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController
import ru.zenrenix.www.core.presentation.media.MediaWrapper
import ru.zenrenix.www.core.presentation.media.SoundEvent
import ru.zenrenix.www.core.presentation.taximeter.TaximeterCombineOrder
import ru.zenrenix.www.core.presentation.taximeter.TaximeterOrderInfo
import ru.zenrenix.www.core.presentation.taximeter.TaximeterOrderState
import ru.zenrenix.www.misc.Enums
import ru.zenrenix.www.service.toTaximeterOrderState
import ru.zenrenix.www.service.toTaximeterOrderInfo

/**
 * Keeps the driver's current order: what the server sends of it goes to the current order tables,
 * and the order stored there is what the taximeter data (Core.getTaximeterData()) reports, its state
 * as the taximeter maps the order's status. An order that ends (done or cancelled) is deleted.
 * Also stores the ids of the driver's prior and queue orders; the main screen offers the orders tab
 * while he has prior orders (Core.needShowPriorOrders).
 */
class TaximeterController @Inject constructor(
    private val orderNetwork: OrderNetwork,
    private val mediaWrapper: MediaWrapper,
    private val currentOrderDao: CurrentOrderDao,
    private val currentCombineOrderPartDao: CurrentCombineOrderPartDao,
    private val priorOrderDao: PriorOrderDao,
    private val queueOrderDao: QueueOrderDao
) : BaseSimpleController() {

    override fun onCreate() {
        disposeOnDestroy(
            orderNetwork.observeCurrentOrder()
                .observeOn(Schedulers.io())
                .subscribeBy(onError = LogUtils::error) { order ->
                    val userId = userSource.getUser().id
                    // An order the driver does not have yet is one the server gives him.
                    if (currentOrderDao.getCurrentOrder(userId, order.orderId) == null) {
                        mediaWrapper.playSoundEvent(SoundEvent.INCOMING_ORDER)
                    }
                    currentCombineOrderPartDao.replaceParts(order.parts.map { it.toCurrentCombineOrderPartEntity(order.orderId) })
                    currentOrderDao.updateCurrentOrder(userId, order.toCurrentOrderEntity(userId))
                },
            orderNetwork.observeOrderStatus()
                .observeOn(Schedulers.io())
                .subscribeBy(onError = LogUtils::error) { (orderId, status) ->
                    when (status) {
                        OrderStateResponse.CANCELED, OrderStateResponse.WAIT_REMOVING ->
                            mediaWrapper.playSoundEvent(SoundEvent.REFUSE_ORDER)
                        // The order's sum is due: the price is spoken ("to pay ..., thank you").
                        OrderStateResponse.CALCULATED ->
                            mediaWrapper.playPrice(currentCombineOrderPartDao.observeParts(orderId).blockingFirst().sumOf { it.sum.toDouble() })
                        else -> {}
                    }
                    currentOrderDao.updateCurrentOrderState(
                        userSource.getUser().id, orderId, DBOrderStatus.valueOf(status.name), LocalDateTime.now()
                    )
                },
            orderNetwork.observeMyPriorOrderIds()
                .observeOn(Schedulers.io())
                .subscribeBy(onError = LogUtils::error) { priorOrderDao.updateOrders(it, userSource.getUser().id, false) },
            orderNetwork.observeMyQueueOrderIds()
                .observeOn(Schedulers.io())
                .subscribeBy(onError = LogUtils::error) { queueOrderDao.updateOrders(it, userSource.getUser().id, false) },
            priorOrderDao.observeMyPriorOrders()
                .subscribeBy(onError = LogUtils::error) { Core.setHasMyPriorOrders(it.isNotEmpty()) },
            userSource.observeUser()
                .switchMap { user -> currentOrderDao.observeCurrentOrder(user.id) }
                .switchMap { order ->
                    if (order.isPresent) {
                        currentCombineOrderPartDao.observeParts(order.get().remoteId)
                            .map { parts -> Optional.of(order.get() to parts) }
                    } else {
                        Observable.just(Optional.empty())
                    }
                }
                .observeOn(Schedulers.io())
                .subscribeBy(onError = LogUtils::error) { reportOrder(it) }
        )
    }

    /** Hands the stored order to the taximeter data; deletes it once it has ended. */
    private fun reportOrder(order: Optional<Pair<CurrentOrderEntity, List<CurrentCombineOrderPartEntity>>>) {
        val taximeterData = Core.getTaximeterData()
        if (order.isPresent) {
            val (currentOrder, parts) = order.get()
            val state = currentOrder.status.toTaximeterOrderState()
            if (state.isNone()) {
                currentCombineOrderPartDao.deleteParts()
                currentOrderDao.deleteCurrentOrder(currentOrder.userId)
                return
            }
            val isNewOrder = !taximeterData.isExistOrder || taximeterData.orderData.id != currentOrder.remoteId
            val becomesAccepted = state == TaximeterOrderState.Accepted && (isNewOrder || taximeterData.orderState != Enums.OrderState.Accepted)
            taximeterData.setOrder(state, currentOrder.toTaximeterOrderInfo(parts))
            Core.currentOrderChanged(isNewOrder)
            // An order the server flags starts the automatic navigator once, when it becomes accepted.
            if (becomesAccepted && taximeterData.orderData.startNavigatorForAcceptedOrder) {
                Core.startNavigator()
            }
        } else if (taximeterData.isExistOrder) {
            taximeterData.setOrder(TaximeterOrderState.None, TaximeterOrderInfo())
            Core.currentOrderChanged(false)
        }
    }

    /** The first part's data under the order's id, with its pick-up time and the route's stops. */
    private fun CurrentOrderEntity.toTaximeterOrderInfo(parts: List<CurrentCombineOrderPartEntity>): TaximeterOrderInfo {
        val part = parts.firstOrNull() ?: return TaximeterOrderInfo(id = remoteId)
        return part.toTaximeterOrderInfo(isHandSum).copy(
            // Each part of a combined order, which the orders tab lists.
            isCombinedOrders = isCombineOrder,
            combinedOrders = parts.map { TaximeterCombineOrder(id = it.remoteId, source = it.startAddress, destAddress = it.finishAddress) },
            id = remoteId,
            startNavigatorForAcceptedOrder = startNavigatorForAcceptedOrder,
            sourceTime = startAddressDate.toUnixSeconds(),
            stops = part.route.drop(1).dropLast(1).map { it.address }
        )
    }
}
