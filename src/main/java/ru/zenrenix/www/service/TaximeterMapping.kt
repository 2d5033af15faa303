/*
 * Converts order, route, city, fiscal, tariff-button and payment data between the app's
 * driver-side models and the taximeter presentation models, in both directions where both are
 * needed. Order info can be built from three sources: a full OrderData, an OrderListItem, or a
 * stored combined-order part entity. All three return TaximeterOrderInfo, and the first two also
 * convert their nested combined orders through toTaximeterCombineOrderList. The list helpers map
 * one element at a time, so the result keeps the input's order and size. The part-sums builder
 * compares the new order values with the previous panel state and sets needRecalcSums when any sum
 * or bonus field, or bankCardSum, has changed.
 */
package ru.zenrenix.www.service

import ru.zenrenix.www.OrderList
import ru.zenrenix.www.OrderListItem
import ru.zenrenix.www.core.data.database.converter.map.DBRoutePoint
import ru.zenrenix.www.core.data.database.converter.order.DBOrderPaymentSystem
import ru.zenrenix.www.core.data.database.converter.order.DBOrderStatus
import ru.zenrenix.www.core.data.database.entity.order.CurrentCombineOrderPartEntity
import ru.zenrenix.www.core.presentation.extensions.toEpochMilli
import ru.zenrenix.www.core.presentation.taximeter.AppTaximeterTariffScriptButton
import ru.zenrenix.www.core.presentation.taximeter.FiscalOperationStatusEnum
import ru.zenrenix.www.core.presentation.taximeter.PaymentSystemType
import ru.zenrenix.www.core.presentation.taximeter.TaximeterCity
import ru.zenrenix.www.core.presentation.taximeter.TaximeterCombineOrder
import ru.zenrenix.www.core.presentation.taximeter.TaximeterFiscalInfo
import ru.zenrenix.www.core.presentation.taximeter.TaximeterInfo
import ru.zenrenix.www.core.presentation.taximeter.TaximeterMapPoint
import ru.zenrenix.www.core.presentation.taximeter.TaximeterOrderInfo
import ru.zenrenix.www.core.presentation.taximeter.TaximeterOrderPartSums
import ru.zenrenix.www.core.presentation.taximeter.TaximeterOrderState
import ru.zenrenix.www.core.presentation.taximeter.TaximeterPaymentInfo
import ru.zenrenix.www.core.presentation.taximeter.TaximeterRoutePoint
import ru.zenrenix.www.core.presentation.taximeter.TaximeterRoutePoints
import ru.zenrenix.www.core.presentation.taximeter.TaximeterTariffButton
import ru.zenrenix.www.misc.City
import ru.zenrenix.www.misc.OrderData
import ru.zenrenix.www.misc.PaymentInfo
import ru.zenrenix.www.misc.RoutePoint
import ru.zenrenix.www.misc.TMDriverClasses
import ru.zenrenix.www.misc.TariffButton
import ru.zenrenix.www.misc.TariffButtons
import ru.zenrenix.www.printer.FiscalOperation

/**
 * Most arguments are positional, so their order must match TaximeterOrderInfo's constructor
 * exactly; a new parameter inserted there would shift every later positional argument into the
 * wrong slot. attributes, stops and stopZones are copied into new lists via toList. The named
 * arguments at the end rename a few fields (backFree becomes isBackFree). blockCalcAndUseOperSum
 * comes from the caller rather than from OrderData.
 */
fun OrderData.toTaximeterOrderInfo(blockCalcAndUseOperSum: Boolean) = TaximeterOrderInfo(
    id,
    source,
    shortSourceAddress,
    isShowSourceTime,
    sourcePointDescription,
    destPointDescription,
    clientEmail,
    cashless,
    costForDriver,
    isCombinedOrders,
    route,
    clientType,
    useFiscalization,
    fiscalStatus,
    borderGUID,
    tariffID,
    creatorTaxiMarketId,
    creatorTaxiMarketType,
    marketTariffId,
    marketDiscountSum,
    marketDiscountPercent,
    orderParamName,
    orderParamSum,
    orderParamPercent,
    isHourly,
    isCountry,
    isPrior,
    marketCity,
    clientId,
    customer,
    clientName,
    clientNumber,
    clientGroupId,
    clientGroupName,
    creationWay,
    passenger,
    udsId,
    udsName,
    discountCardName,
    canUseBonus,
    cashSum,
    cashlessSum,
    bonusSum,
    clientUseBonus,
    clientBonusBalance,
    clientBalance,
    clientMinBalance,
    clientUseMinBalance,
    sourceAddress,
    destAddress,
    attributes.toList(),
    stops.toList(),
    sourceZoneId,
    destZoneId,
    stopZones.toList(),
    discountId,
    discountName,
    yandexCreditCardPayment,
    sourceTime,
    useMaxBonusSum,
    maxBonusSum,
    useBonusSumRounding,
    bonusSumRounding,
    marketChannel,
    marketBonusSum,
    isPrizeOrder,
    isBorderOrder,
    isPersonalOrder,
    finishTime,
    clientRating,
    clientUseBankCard,
    flightNumber,
    intercity,
    existExtra37,
    waitPayType,
    waitPayTimeout,
    clientAbsent,
    creatorTaxiName,
    clientPhone,
    comments,
    amount,
    marketFixedSum,
    counterTariff,
    crewCanGetOrder,
    clientSmsStatus,
    callBackToClientState,
    timeOffset,
    avgTimeOfSource,
    distFromCrew,
    orderBundleId,
    orderBundleTypeId,
    orderBundleComment,
    hasChatMessages,
    orderAttributes,
    useLeaseContract,
    clientInfo,
    paymentPaySystem,
    isAuction,
    sourceDistCountry,
    taxmZonesSum = taxmZonesSum,
    taxmTotalDiscSum = taxmTotalDiscSum,
    taxmTotalDiscPercent = taxmTotalDiscPercent,
    isBackFree = backFree,
    blockAmount = blockAmount,
    handSum = handSum,
    minHandSum = minHandSum,
    operSum = operSum,
    phone = phone,
    factSourceAddress = factSourceAddress,
    factStops = factStops,
    factStopDurations = factStopDurations,
    factDestAddress = factDestAddress,
    startTime = startTime,
    startNavigatorForAcceptedOrder = startNavigatorForAcceptedOrder,
    startAutomaticForInsideOrder = startAutomaticForInsideOrder,
    combinedOrders = combinedOrders.toTaximeterCombineOrderList(),
    blockCalcAndUseOperSum = blockCalcAndUseOperSum
)

/**
 * Uses the same positional order as the OrderData version but stops after isAuction, so
 * sourceDistCountry, the hand and operator sums, the fact addresses and blockCalcAndUseOperSum
 * keep the defaults declared by TaximeterOrderInfo. The zones sum is read from taximeterZonesSum
 * here, not from taxmZonesSum.
 */
fun OrderListItem.toTaximeterOrderInfo() = TaximeterOrderInfo(
    id,
    source,
    shortSourceAddress,
    isShowSourceTime,
    sourcePointDescription,
    destPointDescription,
    clientEmail,
    cashless,
    costForDriver,
    isCombinedOrders,
    route,
    clientType,
    useFiscalization,
    fiscalStatus,
    borderGUID,
    tariffID,
    creatorTaxiMarketId,
    creatorTaxiMarketType,
    marketTariffId,
    marketDiscountSum,
    marketDiscountPercent,
    orderParamName,
    orderParamSum,
    orderParamPercent,
    isHourly,
    isCountry,
    isPrior,
    marketCity,
    clientId,
    customer,
    clientName,
    clientNumber,
    clientGroupId,
    clientGroupName,
    creationWay,
    passenger,
    udsId,
    udsName,
    discountCardName,
    canUseBonus,
    cashSum,
    cashlessSum,
    bonusSum,
    clientUseBonus,
    clientBonusBalance,
    clientBalance,
    clientMinBalance,
    clientUseMinBalance,
    sourceAddress,
    destAddress,
    attributes.toList(),
    stops.toList(),
    sourceZoneId,
    destZoneId,
    stopZones.toList(),
    discountId,
    discountName,
    yandexCreditCardPayment,
    sourceTime,
    useMaxBonusSum,
    maxBonusSum,
    useBonusSumRounding,
    bonusSumRounding,
    marketChannel,
    marketBonusSum,
    isPrizeOrder,
    isBorderOrder,
    isPersonalOrder,
    finishTime,
    clientRating,
    clientUseBankCard,
    flightNumber,
    intercity,
    existExtra37,
    waitPayType,
    waitPayTimeout,
    clientAbsent,
    creatorTaxiName,
    clientPhone,
    comments,
    amount,
    marketFixedSum,
    counterTariff,
    crewCanGetOrder,
    clientSmsStatus,
    callBackToClientState,
    timeOffset,
    avgTimeOfSource,
    distFromCrew,
    orderBundleId,
    orderBundleTypeId,
    orderBundleComment,
    hasChatMessages,
    orderAttributes,
    useLeaseContract,
    clientInfo,
    paymentPaySystem,
    isAuction,
    taxmZonesSum = taximeterZonesSum,
    combinedOrders = combinedOrders.toTaximeterCombineOrderList()
)

/**
 * Each call creates a new MapPoint. this@toMapPoint is required because inside apply a bare lat
 * names the new MapPoint's property, so lat = lat would assign the property to itself.
 */
fun TaximeterMapPoint.toMapPoint() = TMDriverClasses.MapPoint().apply {
    lat = this@toMapPoint.lat
    lon = this@toMapPoint.lon
}

/**
 * Only lat and lon are copied, so name and time are not carried over. As a result, a RoutePoint
 * passed through toTaximeterRoutePoint and back returns without its name and time.
 */
fun TaximeterRoutePoint.toRoutePoint() = RoutePoint().apply {
    lat = this@toRoutePoint.lat
    lon = this@toRoutePoint.lon
}

/**
 * These four list helpers map one element at a time, so an empty list gives an empty list and
 * index i of the result comes from index i of the input.
 */
fun getCities(list: List<City>): List<TaximeterCity> {
    return list.map { it.toTaximeterCity() }
}

fun getPoints(list: List<TaximeterMapPoint>): List<TMDriverClasses.MapPoint> {
    return list.map { it.toMapPoint() }
}

fun getRoutePoints(list: List<TaximeterRoutePoint>): List<RoutePoint> {
    return list.map { it.toRoutePoint() }
}

fun getTaximeterRoutePoints(list: List<RoutePoint>): List<TaximeterRoutePoint> {
    return list.map { it.toTaximeterRoutePoint() }
}

/**
 * Each city point is rebuilt as a TaximeterMapPoint from its lat and lon only, so the city's
 * boundary keeps its point order.
 */
fun City.toTaximeterCity() = TaximeterCity(
    id, name, points.map { TaximeterMapPoint(it.lat, it.lon) }
)

/**
 * Arguments are positional: lat, lon, name and time, in that order.
 */
fun RoutePoint.toTaximeterRoutePoint() = TaximeterRoutePoint(lat, lon, name, time)

/**
 * The database point fills the first three positional slots (latitude, longitude, then address in
 * the slot RoutePoint uses for name). Any fourth parameter is left at its default.
 */
fun DBRoutePoint.toTaximeterRoutePoint() = TaximeterRoutePoint(
    latitude, longitude, address
)

/**
 * Copies field for field onto a new FiscalOperation, in the same order as toTaximeterFiscalInfo. A
 * field added to both classes has to be added in both functions, or it will be lost in one
 * direction.
 */
fun TaximeterFiscalInfo.toFiscalInfo() = FiscalOperation().apply {
    fiscSuccess = this@toFiscalInfo.fiscSuccess
    orderId = this@toFiscalInfo.orderId
    kind = this@toFiscalInfo.kind
    completeTime = this@toFiscalInfo.completeTime
    taxation = this@toFiscalInfo.taxation
    taxSum = this@toFiscalInfo.taxSum
    taxRate = this@toFiscalInfo.taxRate
    commodityName = this@toFiscalInfo.commodityName
    organizationVatin = this@toFiscalInfo.organizationVatin
    organizationName = this@toFiscalInfo.organizationName
    organizationAddress = this@toFiscalInfo.organizationAddress
    ofdVatin = this@toFiscalInfo.ofdVatin
    ofdName = this@toFiscalInfo.ofdName
    fnsUrl = this@toFiscalInfo.fnsUrl
    operatorName = this@toFiscalInfo.operatorName
    registrationNumber = this@toFiscalInfo.registrationNumber
    fiscalNumber = this@toFiscalInfo.fiscalNumber
    serialNumber = this@toFiscalInfo.serialNumber
    shiftNumber = this@toFiscalInfo.shiftNumber
    checkNumber = this@toFiscalInfo.checkNumber
    fiscalDocumentSign = this@toFiscalInfo.fiscalDocumentSign
    fiscalDocumentNumber = this@toFiscalInfo.fiscalDocumentNumber
    clientEmail = this@toFiscalInfo.clientEmail
    clientPhone = this@toFiscalInfo.clientPhone
    receiptUrl = this@toFiscalInfo.receiptUrl
    printCheckData = this@toFiscalInfo.printCheckData
}

/**
 * Arguments are positional and must follow TaximeterFiscalInfo's constructor order. Two adjacent
 * parameters of the same type, such as the organization and operator strings, would compile even
 * if swapped.
 */
fun FiscalOperation.toTaximeterFiscalInfo() = TaximeterFiscalInfo(
    fiscSuccess,
    orderId,
    kind,
    completeTime,
    taxation,
    taxSum,
    taxRate,
    commodityName,
    organizationVatin,
    organizationName,
    organizationAddress,
    ofdVatin,
    ofdName,
    fnsUrl,
    operatorName,
    registrationNumber,
    fiscalNumber,
    serialNumber,
    shiftNumber,
    checkNumber,
    fiscalDocumentSign,
    fiscalDocumentNumber,
    clientEmail,
    clientPhone,
    receiptUrl,
    printCheckData
)

/**
 * Null entries are not dropped; each becomes a default TaximeterTariffButton so that the positions
 * still match buttons. For example, [A, null, B] yields three buttons, with the middle one built
 * from defaults.
 */
fun toTaximeterTariffButton(buttons: TariffButtons): List<TaximeterTariffButton> {
    return buttons.map {
        it?.toTaximeterTariffButton() ?: TaximeterTariffButton()
    }
}

/**
 * Passes code, text, iconName, isVisible, isEnabled and isLongClick in that positional order.
 */
fun TariffButton.toTaximeterTariffButton() = TaximeterTariffButton(
    this@toTaximeterTariffButton.code,
    this@toTaximeterTariffButton.text,
    this@toTaximeterTariffButton.iconName,
    this@toTaximeterTariffButton.isVisible,
    this@toTaximeterTariffButton.isEnabled,
    this@toTaximeterTariffButton.isLongClick
)

/**
 * Several database statuses share one taximeter state, so this mapping cannot be reversed:
 * CANCELED, WAIT_REMOVING and every unlisted status give None, CLIENT_INSIDE and CALCULATED both
 * give Inside, and ACCEPTED and MOVE_TO_ADDRESS both give Accepted.
 */
fun DBOrderStatus.toTaximeterOrderState(): TaximeterOrderState {
    return when (this) {
        DBOrderStatus.NEW -> TaximeterOrderState.NewOrder
        DBOrderStatus.CANCELED -> TaximeterOrderState.None
        DBOrderStatus.ACCEPTED -> TaximeterOrderState.Accepted
        DBOrderStatus.CLIENT_INSIDE -> TaximeterOrderState.Inside
        DBOrderStatus.WAIT_REMOVING -> TaximeterOrderState.None
        // WAIT_ACCEPT is the only status shown as Confirmed.
        DBOrderStatus.WAIT_ACCEPT -> TaximeterOrderState.Confirmed
        DBOrderStatus.CALCULATED -> TaximeterOrderState.Inside
        DBOrderStatus.AT_PLACE -> TaximeterOrderState.AtPlace
        DBOrderStatus.MOVE_TO_ADDRESS -> TaximeterOrderState.Accepted
        else -> TaximeterOrderState.None
    }
}

/**
 * Builds order info from a saved combined-order part using named arguments; parameters not named
 * keep TaximeterOrderInfo's defaults. The caller's isHandSum is passed through as handSum. Route
 * points are converted into a fresh TaximeterRoutePoints before they are numbered.
 */
fun CurrentCombineOrderPartEntity.toTaximeterOrderInfo(isHandSum: Boolean): TaximeterOrderInfo {
    val points = TaximeterRoutePoints()
    points.addAll(route.map { it.toTaximeterRoutePoint() })
    // Number the route points and bind them to this order part
    points.forEachIndexed { index, point ->
        point.position = index
        // remoteId is also passed as the order's id below, so every route point carries the id of
        // the part it belongs to. For example, a three-point route gets positions 0, 1 and 2, all
        // with the same orderId.
        point.orderId = remoteId
    }
    // Both amount and operSum take sum. Fiscalization is on unless fiscalOperationsDenied is set,
    // and startWaitDateInMillis is derived from startWaitDate so the two always agree.
    return TaximeterOrderInfo(
        id = remoteId,
        cashless = isCashless,
        costForDriver = costForDriver,
        route = points,
        useFiscalization = !fiscalOperationsDenied,
        tariffID = tariffId,
        orderParamName = attributeNames,
        orderParamSum = attributesSum,
        orderParamPercent = attributesPercent,
        isHourly = isHourly,
        isCountry = isCountry,
        isPrior = isPrior,
        clientId = clientId.toInt(),
        customer = customerName,
        clientName = clientName,
        passenger = passengerName,
        udsId = startUdsId,
        udsName = startUdsName,
        discountCardName = discountCardName,
        canUseBonus = canUseBonus,
        cashSum = cashSum,
        cashlessSum = cashlessSum,
        bonusSum = bonusSum,
        clientUseBonus = clientUseMaxBonus,
        clientBonusBalance = clientBonusBalance,
        clientBalance = clientBalance,
        clientMinBalance = clientMinBalance,
        clientUseMinBalance = clientUseMinBalance,
        sourceAddress = startAddress,
        destAddress = finishAddress,
        discountId = discountId,
        discountName = discountName,
        useMaxBonusSum = useMaxBonusSum,
        maxBonusSum = maxBonusSum,
        useBonusSumRounding = useBonusSumRounding,
        bonusSumRounding = bonusSumRounding,
        clientUseBankCard = clientUseBankCard,
        flightNumber = flightNumber,
        needWaitPayment = needWaitPayment,
        waitPayTimeout = waitPayTimeout,
        clientPhone = customerPhone,
        comments = clientCommentForDriver,
        amount = sum,
        paymentSystem = when (paymentSystem) {
            // This when is used as an expression and has no else branch, so it must cover every
            // DBOrderPaymentSystem value. Adding a new value to that enum stops compilation until
            // it is mapped here.
            DBOrderPaymentSystem.UNKNOWN -> PaymentSystemType.Unknown
            DBOrderPaymentSystem.BANK_CARD -> PaymentSystemType.BankCard
            DBOrderPaymentSystem.GOOGLE_PAY -> PaymentSystemType.GooglePay
            DBOrderPaymentSystem.APPLE_PAY -> PaymentSystemType.ApplePay
            DBOrderPaymentSystem.QR_CODE -> PaymentSystemType.QRCode
        },
        sourceDistCountry = sourceDistCountry,
        taxmZonesSum = taxmZonesSum,
        taxmTotalDiscSum = taxmTotalDiscSum,
        taxmTotalDiscPercent = taxmTotalDiscPercent,
        isBackFree = isBackFree,
        handSum = isHandSum,
        operSum = sum,
        useSeparateAccount = useSeparateAccount,
        taximeterExtraInfo = taximeterExtraInfo,
        driverCanChatWithClient = driverCanChatWithClient,
        chatClientMaxReadMessageId = chatClientMaxReadMessageId,
        taximeterState = taximeterState,
        useAutoPayment = useAutoPayment,
        autoPaymentStatus = autoPaymentStatus,
        fastAutoPaymentEnabled = fastAutoPaymentEnabled,
        fiscalStatus = FiscalOperationStatusEnum.value(fiscalStatus),
        qrCodeStatus = qrCodeStatus,
        tripCalcState = tripCalcState,
        useClientAgreement = useClientAgreement,
        qrCode = qrCode,
        startWaitDate = startWaitDate,
        startWaitDateInMillis = startWaitDate.toEpochMilli(),
        orderBankCardSum = bankCardSum,
        partIndex = partIndex,
        startAddressId = startAddressId
    )
}

/**
 * bankCardSum here is taken from the part's totalSum, whereas the part's own bankCardSum feeds
 * orderBankCardSum in toTaximeterOrderInfo.
 */
fun CurrentCombineOrderPartEntity.toTaximeterInfo() = TaximeterInfo(
    bankCardSum = totalSum
)

/**
 * Unlike toScriptButtonList, this converts a single item without checking its name or listener.
 */
fun TMDriverClasses.ListItem.toScriptButton() = AppTaximeterTariffScriptButton(
    name,
    longClicked,
    {
        // listener is read when the button is clicked, not when it is converted, so a listener
        // replaced on the item later is the one that runs. onClick always receives null as its
        // argument.
        listener.onClick(null)
    }
)

fun ArrayList<TMDriverClasses.ListItem>.toScriptButtonList(): List<AppTaximeterTariffScriptButton> {
    // Items whose name is empty or only whitespace, or whose listener is null, are dropped, and
    // the rest keep their order. For example, items named "A", " " and "B", each with a listener,
    // give two buttons: A and B.
    return this.filter { it.name.isNotBlank() && it.listener != null }.map {
        AppTaximeterTariffScriptButton(
            it.name,
            it.longClicked,
            {
                // The click is forwarded to the item's listener with null as its argument, as in
                // toScriptButton.
                it.listener.onClick(null)
            }
        )
    }
}


fun OrderList.toTaximeterCombineOrderList(): List<TaximeterCombineOrder> {
    // Converts each entry of the OrderList's list in order; an empty list gives no combined
    // orders.
    return this.list.map { it.toTaximeterCombineOrder() }
}

/**
 * comments.orEmpty() turns a null comment into an empty string, and stops are copied into a new
 * list.
 */
fun OrderListItem.toTaximeterCombineOrder() = TaximeterCombineOrder(
    id = id,
    clientGroupId = clientGroupId,
    callBackToClientState = callBackToClientState,
    clientSmsStatus = clientSmsStatus,
    sourceTime = sourceTime,
    clientNumber = clientNumber,
    clientPhone = clientPhone,
    clientName = clientName,
    customer = customer,
    passenger = passenger,
    clientGroupName = clientGroupName,
    comments = comments.orEmpty(),
    sourceAddress = sourceAddress,
    source = source,
    destAddress = destAddress,
    stops = stops.toList(),
    route = route
)

/**
 * Only the fields held by TaximeterCombineOrder are set; every other field of the new
 * OrderListItem keeps its default value.
 */
fun TaximeterCombineOrder.toOrderListItem() = OrderListItem().apply {
    id = this@toOrderListItem.id
    source = this@toOrderListItem.source
    route = this@toOrderListItem.route
    customer = this@toOrderListItem.customer
    clientName = this@toOrderListItem.clientName
    clientNumber = this@toOrderListItem.clientNumber
    clientGroupId = this@toOrderListItem.clientGroupId
    clientGroupName = this@toOrderListItem.clientGroupName
    passenger = this@toOrderListItem.passenger
    sourceAddress = this@toOrderListItem.sourceAddress
    destAddress = this@toOrderListItem.destAddress
    // stops are copied back into a new array, so the item does not share storage with the combined
    // order's list.
    stops = this@toOrderListItem.stops.toList().toTypedArray()
    sourceTime = this@toOrderListItem.sourceTime
    clientPhone = this@toOrderListItem.clientPhone
    // A comment that was null before toTaximeterCombineOrder comes back as an empty string, not as
    // null.
    comments = this@toOrderListItem.comments
    clientSmsStatus = this@toOrderListItem.clientSmsStatus
    callBackToClientState = this@toOrderListItem.callBackToClientState
}

/**
 * Builds the part-sums panel state from this order. isNotEmpty is always true.
 */
fun TaximeterOrderInfo.toTaximeterOrderPartSums(
    oldPartSums: TaximeterOrderPartSums,
    orderData: TaximeterOrderInfo,
    bankCardSum: Float
) = TaximeterOrderPartSums(
    isNotEmpty = true,
    canUseBonus = this.canUseBonus,
    cashSum = this.cashSum,
    cashlessSum = this.cashlessSum,
    cashless = this.cashless,
    bonusSum = this.bonusSum,
    bankCardSum = bankCardSum,
    clientUseMaxBonus = this.clientUseBonus,
    clientBonusBalance = this.clientBonusBalance,
    clientBalance = this.clientBalance,
    clientMinBalance = this.clientMinBalance,
    clientUseMinBalance = this.clientUseMinBalance,
    useMaxBonusSum = this.useMaxBonusSum,
    maxBonusSum = this.maxBonusSum,
    useBonusSumRounding = this.useBonusSumRounding,
    bonusSumRounding = this.bonusSumRounding,
    needRecalcSums = oldPartSums.canUseBonus != this.canUseBonus
            || oldPartSums.cashSum != this.cashSum
            || oldPartSums.cashlessSum != this.cashlessSum
            || oldPartSums.cashless != this.cashless
            || oldPartSums.bonusSum != this.bonusSum
            || oldPartSums.bankCardSum != bankCardSum
            || oldPartSums.clientUseMaxBonus != this.clientUseBonus
            || oldPartSums.clientBonusBalance != this.clientBonusBalance
            || oldPartSums.clientBalance != this.clientBalance
            || oldPartSums.clientMinBalance != this.clientMinBalance
            || oldPartSums.clientUseMinBalance != this.clientUseMinBalance
            || oldPartSums.useMaxBonusSum != this.useMaxBonusSum
            || oldPartSums.maxBonusSum != this.maxBonusSum
            || oldPartSums.useBonusSumRounding != this.useBonusSumRounding
            || oldPartSums.bonusSumRounding != this.bonusSumRounding
)

/**
 * The twelve arguments are positional, from amount to orderId, and must match
 * TaximeterPaymentInfo's constructor order.
 */
fun PaymentInfo.toTaximeterPaymentInfo() = TaximeterPaymentInfo(
    amount, phone, approval, payment, pan, cardType, description, date, kind, currency, paySystemType, orderId
)
