package ru.zenrenix.www.core.domain.order

/**
 * Settings for order handling, held in read-only properties. Because this is a data class,
 * equality and hashCode cover every field, including the contents of its lists and maps, so change
 * a value through copy(). Only isUseDelayedAccept and delayedAcceptTime have defaults (false and
 * 0). They sit mid-list, so a caller that leaves them out must pass every later argument by name.
 * Many options come as a switch plus a value, e.g. isUseEnableAtPlaceInTime with
 * enableAtPlaceInTime; read each pair together. The Double keys of distanceTemplateMinutes are
 * matched exactly in the map, so 2.0 and 2.00001 are different keys.
 */
data class OrderSettings(
    val isOrderIdEnabled: Boolean,
    val customerNameAccess: OrderAccessType,
    val customerPhoneAccess: OrderAccessType,
    val clientNameAccess: Map<Long, OrderAccessType>,
    val clientRatingAccess: OrderAccessType,
    val clientCommentAccess: OrderAccessType,
    val isClientChatEnabled: Boolean,
    val smsStatusAccess: OrderAccessType,
    val callStatusAccess: OrderAccessType,
    val clientConnectType: OrderClientConnectType,
    val operatorServicePhone: String,
    val operatorPhone: String,
    val tariffAccess: OrderAccessType,
    val accountPayAccess: OrderAccessType,
    val bonusPayAccess: OrderAccessType,
    val bankCardPayAccess: OrderAccessType,
    val sumAccess: OrderAccessType,
    val isUseShortStartAddressBeforeConfirm: Boolean,
    val stopAndFinishAddressAccess: OrderAccessType,
    val routeTypeAccess: OrderAccessType,
    val defaultTimeToStartAddress: Int, // сумма времени по умолчанию
    val distanceWayAccess: OrderAccessType,
    val distanceWayTimeAccess: OrderAccessType,
    val isAddZoneToAddress: Boolean,
    val isUseAvgSpeedToStartAddress: Boolean, // учитывать средню скорость при расчете
    val defaultAvgSpeed: Int, // средняя скорость по умолчанию
    val rushHourAvgSpeed: Int, // средняя скорость в час-пик
    val speedIntervals: List<OrderAvgSpeedInterval>, // изменения средней скорости по дистанции
    val isRushHour: Boolean,
    val serviceCreatorAccess: OrderAccessType,
    val marketOrderAccess: OrderAccessType,
    val serviceCreatorPhone: String,
    val isUseTemplateMinutes: Boolean, // использовать шаблон
    val templateMinutes: List<Int>, // шаблон
    val distanceTemplateMinutes: Map<Double, List<Int>>, // шаблоны минут длина расстояния - список минут
    val prizeOrderAccess: OrderAccessType,
    val mobileAppOrderAccess: OrderAccessType,
    val commentAccess: OrderAccessType,
    val meetingAttributeId: Int,
    val isEnabledRefuseAfterAccept: Boolean,
    val isEnabledRefuseAtPlace: Boolean,
    val enableSecondsToRefuseAfterAccept: Int,
    val refuseSecondsRegularOrder: Int,
    val isEnabledRefusePreOrders: Boolean,
    val refuseSecondsPreOrder: Int,
    val isEnabledRefuseOrdersInQueue: Boolean,
    val refuseSecondsOrderInQueue: Int,
    val isUseDelayedAccept: Boolean = false,
    val delayedAcceptTime: Int = 0,
    val isUseEnableAtPlaceInTime: Boolean,
    val enableAtPlaceInTime: Int,
    val isUseEnableAtPlaceInDistance: Boolean,
    val enableAtPlaceInDistance: Int,
    val isUseEnableAtPlaceInSpeed: Boolean,
    val enableAtPlaceInSpeed: Int,
    val isUseEnableCalcInDistance: Boolean,
    val enableCalcInDistance: Int,
    val isUseEnableCalcInSpeed: Boolean,
    val enableCalcInSpeed: Int,
    val isMoveToAddressEnabled: Boolean,
    val isForbidOrderDetailBeforeAccept: Boolean,
    val isUseFastGetOrder: Boolean,
    val enabledOrdersInQueueCount: Int,
    val canSeePreOrders: Boolean,
    val canSeeMyPreOrders: Boolean,
    val canConfirmMyPreOrders: Boolean,
    val orderListStopAndDestinationAddressEnabled: OrderFieldEnabled,
    val orderListAddressZonesEnabled: OrderFieldEnabled,
    val orderListIsStartAddressDateEnabledForNotPreOrder: OrderFieldEnabled,
    val orderListDistanceWayAndTimeEnabled: OrderFieldEnabled,
    val orderListTariffEnabled: OrderFieldEnabled,
    val orderListSumEnabled: OrderFieldEnabled,
    val orderListPaymentTypeEnabled: OrderFieldEnabled,
    val orderListAttributesEnabled: OrderFieldEnabled,
    val orderListPropertiesEnabled: OrderFieldEnabled,
    val orderListCommentEnabled: OrderFieldEnabled,
    val isBorderEnabled: Boolean,
    val isAllowedSelectBorderType: Boolean,
    val isUseAutoCloseCombineOrder: Boolean,
    val useStartWaitingState: Boolean,
    val orderListSortType: OrderListSortType,
    val useCallCenter: Boolean,
    val passedStopRadius: Int,
)
