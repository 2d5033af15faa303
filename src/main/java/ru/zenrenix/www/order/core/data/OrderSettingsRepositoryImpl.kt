/*
 * Serves the current user's order settings from the local database, either as a stream or as a
 * one-off read, converting the stored OrderSettingsEntity into the domain OrderSettings. Both
 * reads key the DAO by a user id captured when the repository is built. Both also run the same
 * mapper, which turns each stored enum into its domain enum by constant name and passes every
 * other value straight through.
 */
package ru.zenrenix.www.order.core.data

import io.reactivex.Observable
import javax.inject.Inject
import ru.zenrenix.www.core.data.database.converter.order.DBOrderAvgSpeedInterval
import ru.zenrenix.www.core.data.database.dao.order.OrderSettingsDao
import ru.zenrenix.www.core.data.database.entity.order.OrderSettingsEntity
import ru.zenrenix.www.core.data.usersource.UserSource
import ru.zenrenix.www.core.domain.order.OrderAccessType
import ru.zenrenix.www.core.domain.order.OrderAvgSpeedInterval
import ru.zenrenix.www.core.domain.order.OrderClientConnectType
import ru.zenrenix.www.core.domain.order.OrderFieldEnabled
import ru.zenrenix.www.core.domain.order.OrderListSortType
import ru.zenrenix.www.core.domain.order.OrderSettings
import ru.zenrenix.www.core.domain.repository.OrderSettingsRepository

class OrderSettingsRepositoryImpl @Inject constructor(
    userSource: UserSource,
    private val orderSettingsDao: OrderSettingsDao
) : OrderSettingsRepository {

    /**
     * Read once at construction, so this instance does not see a later change of userSource.user;
     * every DAO call uses this id.
     */
    val userId = userSource.user.id

    /**
     * Each emitted entity is mapped. If the mapping throws, for example on an unknown enum name,
     * RxJava delivers the exception as onError and the stream ends.
     */
    override fun observeOrderSettings(): Observable<OrderSettings> =
        orderSettingsDao.observeOrderSettings(userId).map { it.toOrderSettings() }

    /**
     * Returns null when the DAO returns null for this user.
     */
    override fun getOrderSettings() = orderSettingsDao.getOrderSettings(userId)?.toOrderSettings()
}

/**
 * Arguments are positional, so their order must follow the OrderSettings constructor exactly.
 * Neighbouring values of the same type, such as the many Boolean and number settings, would still
 * compile if swapped. Each OrderAccessType, OrderClientConnectType, OrderFieldEnabled and
 * OrderListSortType value is looked up by the stored constant's name, and the lookup throws
 * IllegalArgumentException when the domain enum lacks that name. clientNameAccess keeps its keys
 * and converts each value, so a map with two entries yields two entries.
 */
internal fun OrderSettingsEntity.toOrderSettings() = OrderSettings(
    isOrderIdEnabled,
    OrderAccessType.valueOf(customerNameAccess.name),
    OrderAccessType.valueOf(customerPhoneAccess.name),
    clientNameAccess.map { it.key to OrderAccessType.valueOf(it.value.name) }.toMap(),
    OrderAccessType.valueOf(clientRatingAccess.name),
    OrderAccessType.valueOf(clientCommentAccess.name),
    isClientChatEnabled,
    OrderAccessType.valueOf(smsStatusAccess.name),
    OrderAccessType.valueOf(callStatusAccess.name),
    OrderClientConnectType.valueOf(clientConnectType.name),
    operatorServicePhone,
    operatorPhone,
    OrderAccessType.valueOf(tariffAccess.name),
    OrderAccessType.valueOf(accountPayAccess.name),
    OrderAccessType.valueOf(bonusPayAccess.name),
    OrderAccessType.valueOf(bankCardPayAccess.name),
    OrderAccessType.valueOf(sumAccess.name),
    isUseShortStartAddressBeforeConfirm,
    OrderAccessType.valueOf(stopAndFinishAddressAccess.name),
    OrderAccessType.valueOf(routeTypeAccess.name),
    defaultTimeToStartAddress,
    OrderAccessType.valueOf(distanceWayAccess.name),
    OrderAccessType.valueOf(distanceWayTimeAccess.name),
    isAddZoneToAddress,
    isUseAvgSpeedToStartAddress,
    defaultAvgSpeed,
    rushHourAvgSpeed,
    speedIntervals.map { it.toOrderAvgSpeedInterval() },
    isRushHour,
    OrderAccessType.valueOf(serviceCreatorAccess.name),
    OrderAccessType.valueOf(marketOrderAccess.name),
    serviceCreatorPhone,
    isUseTemplateMinutes,
    templateMinutes,
    distanceTemplateMinutes,
    OrderAccessType.valueOf(prizeOrderAccess.name),
    OrderAccessType.valueOf(mobileAppOrderAccess.name),
    OrderAccessType.valueOf(commentAccess.name),
    meetingAttributeId,
    isEnabledRefuseAfterAccept,
    isEnabledRefuseAtPlace,
    enableSecondsToRefuseAfterAccept,
    refuseSecondsRegularOrder,
    isEnabledRefusePreOrders,
    refuseSecondsPreOrder,
    isEnabledRefuseOrdersInQueue,
    refuseSecondsOrderInQueue,
    isUseDelayedAccept,
    delayedAcceptTime,
    isUseEnableAtPlaceInTime,
    enableAtPlaceInTime,
    isUseEnableAtPlaceInDistance,
    enableAtPlaceInDistance,
    isUseEnableAtPlaceInSpeed,
    enableAtPlaceInSpeed,
    isUseEnableCalcInDistance,
    enableCalcInDistance,
    isUseEnableCalcInSpeed,
    enableCalcInSpeed,
    isMoveToAddressEnabled,
    isForbidOrderDetailBeforeAccept,
    isUseFastGetOrder,
    enabledOrdersInQueueCount,
    canSeePreOrders,
    canSeeMyPreOrders,
    canConfirmMyPreOrders,
    OrderFieldEnabled.valueOf(orderListStopAndDestinationAddressEnabled.name),
    OrderFieldEnabled.valueOf(orderListAddressZonesEnabled.name),
    OrderFieldEnabled.valueOf(orderListIsStartAddressDateEnabledForNotPreOrder.name),
    OrderFieldEnabled.valueOf(orderListDistanceWayAndTimeEnabled.name),
    OrderFieldEnabled.valueOf(orderListTariffEnabled.name),
    OrderFieldEnabled.valueOf(orderListSumEnabled.name),
    OrderFieldEnabled.valueOf(orderListPaymentTypeEnabled.name),
    OrderFieldEnabled.valueOf(orderListAttributesEnabled.name),
    OrderFieldEnabled.valueOf(orderListPropertiesEnabled.name),
    OrderFieldEnabled.valueOf(orderListCommentEnabled.name),
    isBorderEnabled,
    isAllowedSelectBorderType,
    isUseAutoCloseCombineOrder,
    useStartWaitingState,
    OrderListSortType.valueOf(orderListSortType.name),
    useCallCenterToCallDispatcher,
    passedStopRadius
)

/**
 * Copies day of week, start minute of day and average speed positionally into the domain interval;
 * within this file, only toOrderSettings calls it.
 */
private fun DBOrderAvgSpeedInterval.toOrderAvgSpeedInterval() = OrderAvgSpeedInterval(
    dayOfWeek,
    startTimeMinuteOfDay,
    avgSpeed
)
