/*
 * Saves the live state of a taximeter order as one XML text file in app-private storage, and reads
 * that file back one section at a time. saveTaximeter joins the order fields, taximeter counters,
 * tariff variables, bill lines, payments, properties, driver details and tariff buttons under a
 * single taximeter root, adds combined orders when the order id is 0, and passes the text to
 * saveDatFile. Each loader calls getTariffDocument, which picks the file by order id
 * (taximeter_<id>, or taximeter.dat for 0), runs the text through XorString and parses it into a
 * DOM Document. The loader then takes attributes from the first element of its section. Nothing is
 * cached between calls: every load sees the file as last written, and every getNodeAttribute call
 * parses the whole file again. When the file is missing or cannot be parsed, each loader returns
 * its default object or an empty list.
 */
package ru.zenrenix.www.service

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.ByteArrayInputStream
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.util.Locale
import javax.inject.Inject
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.w3c.dom.Node
import ru.zenrenix.www.core.data.network.driverinfo.DriverInfoNetwork
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.bill.Bill
import ru.zenrenix.www.core.presentation.bill.BillAutoPayStatus
import ru.zenrenix.www.core.presentation.bill.BillDriverPayType
import ru.zenrenix.www.core.presentation.bill.BillRow
import ru.zenrenix.www.core.presentation.taximeter.AmountModifyEnum
import ru.zenrenix.www.core.presentation.taximeter.ExtConstFloat
import ru.zenrenix.www.core.presentation.taximeter.ExtConstInteger
import ru.zenrenix.www.core.presentation.taximeter.ExtConstString
import ru.zenrenix.www.core.presentation.taximeter.FiscalOperationStatusEnum
import ru.zenrenix.www.core.presentation.taximeter.GPRSOrderStateEnum
import ru.zenrenix.www.core.presentation.taximeter.MoreString
import ru.zenrenix.www.core.presentation.taximeter.OrderCreationWayEnum
import ru.zenrenix.www.core.presentation.taximeter.PaymentSystemType
import ru.zenrenix.www.core.presentation.taximeter.TaximeterCombineOrder
import ru.zenrenix.www.core.presentation.taximeter.TaximeterDriverInfo
import ru.zenrenix.www.core.presentation.taximeter.TaximeterFactRoute
import ru.zenrenix.www.core.presentation.taximeter.TaximeterFileSource
import ru.zenrenix.www.core.presentation.taximeter.TaximeterInfo
import ru.zenrenix.www.core.presentation.taximeter.TaximeterOrderInfo
import ru.zenrenix.www.core.presentation.taximeter.TaximeterOrderState
import ru.zenrenix.www.core.presentation.taximeter.TaximeterPaymentInfo
import ru.zenrenix.www.core.presentation.taximeter.TaximeterProperties
import ru.zenrenix.www.core.presentation.taximeter.TaximeterRoutePoint
import ru.zenrenix.www.core.presentation.taximeter.TaximeterRoutePoints
import ru.zenrenix.www.core.presentation.taximeter.TaximeterState
import ru.zenrenix.www.core.presentation.taximeter.TaximeterStop
import ru.zenrenix.www.core.presentation.taximeter.TaximeterTariffButton
import ru.zenrenix.www.core.presentation.taximeter.TaximeterTempItems
import ru.zenrenix.www.core.presentation.taximeter.TempFloat
import ru.zenrenix.www.core.presentation.taximeter.TempInteger
import ru.zenrenix.www.core.presentation.taximeter.TempString
import ru.zenrenix.www.utils.Logger
import ru.zenrenix.www.utils.Utils.XorString
import ru.zenrenix.www.utils.Utils.convertStreamToString
import ru.zenrenix.www.utils.Utils.saveDatFile
import ru.zenrenix.www.utils.Utils.str2Bool
import ru.zenrenix.www.utils.Utils.str2Double
import ru.zenrenix.www.utils.Utils.str2Float
import ru.zenrenix.www.utils.Utils.str2Int
import ru.zenrenix.www.utils.Utils.textToXml
import javax.xml.parsers.DocumentBuilder

/**
 * Implements TaximeterFileSource using the Hilt-injected application context, which is the target
 * of openFileInput and saveDatFile. The class keeps no mutable state of its own; all order state
 * lives in the files. Inside saveTaximeter, the parameter named driverInfo shadows the constructor
 * property of the same name, so every driverInfo reference in that method means the
 * TaximeterDriverInfo argument.
 */
class TaximeterFileSourceImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val driverInfo: DriverInfoNetwork
): TaximeterFileSource {

    /**
     * Builds the XML with StringBuilder appends, not a DOM serializer. Element names, attribute
     * names and escaping are therefore all fixed by this method, and every loader below matches
     * the exact names written here. For example, needWaitPayment is stored as waitPayType and
     * isBackFree as backFree. Anything thrown while building or writing is caught and logged at
     * the end, so the caller never sees a failure. Because saveDatFile is the last step, an
     * exception during building means no write happens at all.
     */
    override fun saveTaximeter(orderId: Int, fileName: String, orderData: TaximeterOrderInfo,
                               taximeterInfo: TaximeterInfo, settings: TaximeterProperties,
                               driverInfo: TaximeterDriverInfo, tempItems: TaximeterTempItems,
                               payments: List<TaximeterPaymentInfo>) {
        try {
            // Logs the target file, ids, taximeter state and change sum before building, so a save
            // that fails later can still be matched to its inputs in the log.
            Logger.warning("saveTaximeter ${fileName}, $orderId ${orderData.tariffID}, taxmState = ${taximeterInfo.state} {${taximeterInfo.cashboxClientChangeSum}}")
            val contentBuilder = StringBuilder()
            // Everything goes into one taximeter root element. Loaders search inside it with
            // getElementsByTagName and always use item 0, so only the first element of each name
            // counts when the file is read back.
            contentBuilder.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?><taximeter>")
            // A positive orderId takes priority over the order's own id. With orderId 0 and
            // orderData.id 57 the attribute is written as id="57"; with orderId 12 it is written
            // as id="12". Zero and negative values of orderId both fall back to orderData.id.
            contentBuilder.append("<order id=\"").append(orderId.takeIf { it > 0 } ?: orderData.id).append("\" ")
            contentBuilder.append("tariffId=\"").append(orderData.tariffID).append("\" ")
            contentBuilder.append("creatorTaxiMarketId=\"").append(orderData.creatorTaxiMarketId).append("\" ")
            contentBuilder.append("creatorTaxiMarketType=\"").append(orderData.creatorTaxiMarketType).append("\" ")
            contentBuilder.append("marketTariffId=\"").append(orderData.marketTariffId).append("\" ")
            contentBuilder.append("marketDiscountSum=\"").append(orderData.marketDiscountSum).append("\" ")
            contentBuilder.append("marketDiscountPercent=\"").append(orderData.marketDiscountPercent).append("\" ")
            // serviceName passes through textToXml twice. The same applies to the marketCity name,
            // the driver fields and the combined-order text below, while most other text
            // attributes get one pass.
            contentBuilder.append("serviceName=\"").append(textToXml(textToXml(orderData.orderParamName))).append("\" ")
            contentBuilder.append("serviceSum=\"").append(orderData.orderParamSum).append("\" ")
            contentBuilder.append("servicePercent=\"").append(orderData.orderParamPercent).append("\" ")
            contentBuilder.append("sourceDistCountry=\"").append(orderData.sourceDistCountry).append("\" ")
            contentBuilder.append("taxmZonesSum=\"").append(orderData.taxmZonesSum).append("\" ")
            contentBuilder.append("yandexCreditCardPayment=\"").append(orderData.yandexCreditCardPayment).append("\" ")
            contentBuilder.append("taxmTotalDiscSum=\"").append(orderData.taxmTotalDiscSum).append("\" ")
            contentBuilder.append("taxmTotalDiscPercent=\"").append(orderData.taxmTotalDiscPercent).append("\" ")
            contentBuilder.append("backFree=\"").append(orderData.isBackFree).append("\" ")
            contentBuilder.append("isHourly=\"").append(orderData.isHourly).append("\" ")
            contentBuilder.append("isCountry=\"").append(orderData.isCountry).append("\" ")
            contentBuilder.append("isPrize=\"").append(orderData.isPrizeOrder).append("\" ")
            contentBuilder.append("isBorder=\"").append(orderData.isBorderOrder).append("\" ")
            contentBuilder.append("isPrior=\"").append(orderData.isPrior).append("\" ")
            contentBuilder.append("isPersonal=\"").append(orderData.isPersonalOrder).append("\" ")
            contentBuilder.append("blockAmount=\"").append(orderData.blockAmount).append("\" ")
            contentBuilder.append("handSum=\"").append(orderData.handSum).append("\" ")
            contentBuilder.append("operSum=\"").append(orderData.operSum).append("\" ")
            contentBuilder.append("minHandSum=\"").append(orderData.minHandSum).append("\" ")
            contentBuilder.append("phone=\"").append(orderData.phone).append("\" ")
            contentBuilder.append("clientId=\"").append(orderData.clientId).append("\" ")
            contentBuilder.append("customer=\"").append(textToXml(orderData.customer)).append("\" ")
            contentBuilder.append("clientName=\"").append(textToXml(orderData.clientName)).append("\" ")
            contentBuilder.append("clientType=\"").append(orderData.clientType).append("\" ")
            contentBuilder.append("clientGroupId=\"").append(orderData.clientGroupId).append("\" ")
            contentBuilder.append("clientGroupName=\"").append(textToXml(orderData.clientGroupName)).append("\" ")
            contentBuilder.append("creationWay=\"").append(orderData.creationWay).append("\" ")
            contentBuilder.append("clientNumber=\"").append(orderData.clientNumber).append("\" ")
            contentBuilder.append("cashless=\"").append(orderData.cashless).append("\" ")
            contentBuilder.append("passenger=\"").append(textToXml(orderData.passenger)).append("\" ")
            contentBuilder.append("").append(orderData.udsId).append("\" ")
            contentBuilder.append("").append(textToXml(orderData.udsName)).append("\" ")
            contentBuilder.append("discountCardName=\"").append(textToXml(orderData.discountCardName)).append("\" ")
            contentBuilder.append("canUseBonus=\"").append(orderData.canUseBonus).append("\" ")
            contentBuilder.append("cashSum=\"").append(orderData.cashSum).append("\" ")
            contentBuilder.append("cashlessSum=\"").append(orderData.cashlessSum).append("\" ")
            contentBuilder.append("bonusSum=\"").append(orderData.bonusSum).append("\" ")
            contentBuilder.append("clientUseBonus=\"").append(orderData.clientUseBonus).append("\" ")
            contentBuilder.append("clientBonusBalance=\"").append(orderData.clientBonusBalance).append("\" ")
            contentBuilder.append("clientBalance=\"").append(orderData.clientBalance).append("\" ")
            contentBuilder.append("clientMinBalance=\"").append(orderData.clientMinBalance).append("\" ")
            contentBuilder.append("clientUseMinBalance=\"").append(orderData.clientUseMinBalance).append("\" ")
            contentBuilder.append("useMaxBonusSum=\"").append(orderData.useMaxBonusSum).append("\" ")
            contentBuilder.append("useBonusSumRounding=\"").append(orderData.useBonusSumRounding).append("\" ")
            contentBuilder.append("waitPayType=\"").append(orderData.needWaitPayment).append("\" ")
            contentBuilder.append("waitPayTimeout=\"").append(orderData.waitPayTimeout).append("\" ")
            contentBuilder.append("maxBonusSum=\"").append(orderData.maxBonusSum).append("\" ")
            contentBuilder.append("bonusSumRounding=\"").append(orderData.bonusSumRounding).append("\" ")
            contentBuilder.append("marketChannel=\"").append(orderData.marketChannel).append("\" ")
            contentBuilder.append("marketBonusSum=\"").append(orderData.marketBonusSum).append("\" ")
            contentBuilder.append("sourceAddress=\"").append(textToXml(orderData.sourceAddress)).append("\" ")
            contentBuilder.append("destAddress=\"").append(textToXml(orderData.destAddress)).append("\" ")
            // startTime is stored under the attribute name startTimeMinuteOfDay. loadOrder reads
            // it back by that name as a Long and uses 0 when the attribute is blank or not
            // numeric.
            contentBuilder.append("startTimeMinuteOfDay=\"").append(orderData.startTime).append("\" ")
            // Several TaximeterProperties values are stored on the order element rather than on
            // properties: zonesPathGroupId, creatorTaxiPhone, the auto-payment flags, the
            // route-calculation timings and the account options. loadTaximeterProperties reads
            // them back with getNodeAttribute(orderId, "order", ...), so moving them to another
            // element means changing both sides.
            contentBuilder.append("zonesPathGroupId=\"").append(settings.zonesPathGroupId).append("\" ")
            contentBuilder.append("sourceZoneId=\"").append(orderData.sourceZoneId).append("\" ")
            contentBuilder.append("destZoneId=\"").append(orderData.destZoneId).append("\" ")
            contentBuilder.append("discountId=\"").append(orderData.discountId).append("\" ")
            contentBuilder.append("discountName=\"").append(textToXml(orderData.discountName)).append("\" ")
            contentBuilder.append("creatorTaxiPhone=\"").append(textToXml(settings.creatorTaxiPhone)).append("\" ")
            contentBuilder.append("useAutoPayment=\"").append(settings.useAutoPayment).append("\" ")
            // The auto-payment status is saved as its statusNumber, which is an integer.
            // loadTaximeterInfo turns it back into the enum with BillAutoPayStatus.value, reading
            // it from the order element rather than from taxm.
            contentBuilder.append("autoPaymentStatus=\"").append(taximeterInfo.autoPaymentStatus.statusNumber).append("\" ")
            contentBuilder.append("useCalcTMRoute=\"").append(settings.useCalcTMRoute).append("\" ")
            contentBuilder.append("calcTMRoutePeriodSec=\"").append(settings.calcTMRoutePeriodSec).append("\" ")
            contentBuilder.append("calcTMRouteFinishTimeout=\"").append(settings.calcTMRouteFinishTimeout).append("\" ")
            contentBuilder.append("costForDriver=\"").append(orderData.costForDriver).append("\" ")
            contentBuilder.append("isPrintFiscalCheckId=\"").append(settings.isPrintFiscalCheckId).append("\" ")
            contentBuilder.append("fiscalStatus=\"").append(orderData.fiscalStatus).append("\" ")
            contentBuilder.append("borderGuid=\"").append(orderData.borderGUID).append("\" ")
            contentBuilder.append("useFiscalization=\"").append(orderData.useFiscalization).append("\" ")
            contentBuilder.append("isAuction=\"").append(orderData.isAuction).append("\" ")
            contentBuilder.append("useReplaceNotPaidByCallDisp=\"").append(settings.useReplaceNotPaidByCallDisp).append("\" ")
            contentBuilder.append("isDriverMovingToSourceAddress=\"").append(settings.isDriverMovingToSourceAddress).append("\" ")
            contentBuilder.append("startNavigatorForAcceptedOrder=\"").append(orderData.startNavigatorForAcceptedOrder).append("\" ")
            contentBuilder.append("startAutomaticForInsideOrder=\"").append(orderData.startAutomaticForInsideOrder).append("\" ")
            // driverPayType and paymentSystem are written as enum ordinals. Reordering the
            // constants of either enum changes the numbers written from then on, while files
            // already saved still hold the old numbers.
            contentBuilder.append("driverPayType=\"").append(taximeterInfo.driverPayType.ordinal).append("\" ")
            contentBuilder.append("paymentPaySystem=\"").append(orderData.paymentSystem.ordinal).append("\" ")
            contentBuilder.append("tripDistanceBeforeTaximeter=\"").append(taximeterInfo.tripDistanceBeforeTaximeter).append("\" ")
            contentBuilder.append("ownUseOnlyOperSum=\"").append(settings.ownUseOnlyOperSum).append("\" ")
            contentBuilder.append("clientUseBankCard=\"").append(orderData.clientUseBankCard).append("\" ")
            contentBuilder.append("useSeparateAccount=\"").append(settings.useSeparateAccount).append("\" ")
            contentBuilder.append("blockCalcAndUseOperSum=\"").append(orderData.blockCalcAndUseOperSum).append("\" ")
            // curHandSum sits on the order element even though it comes from taximeterInfo.
            // loadTaximeterInfo fetches it with a separate getNodeAttribute call and uses 0f when
            // it is missing.
            contentBuilder.append("curHandSum=\"").append(taximeterInfo.curHandSum).append("")
            //extra info
            contentBuilder.append("<taximeterExtraInfo>")
            // The extra info is written as escaped text content, not as an attribute.
            // loadTaximeterTempItems reads the value of the first child node of this element, and
            // the parser hands that text back unescaped.
            contentBuilder.append(textToXml(tempItems.taximeterExtraInfo))
            contentBuilder.append("</taximeterExtraInfo>")
            //zones
            if (orderData.stopZones.isNotEmpty()) {
                // The zoneStops block is written only when the order has zone stops; each list
                // entry becomes one zoneStop with its id.
                contentBuilder.append("<zoneStops>")
                orderData.stopZones.forEach {
                    contentBuilder
                        .append("<zoneStop  id=\"").append(it).append("")
                }
                contentBuilder.append("</zoneStops>")
            }
            //services
            if (orderData.attributesLegacy.isNotEmpty()) {
                // The services block follows the same rule as zoneStops: it is written only for a
                // non-empty attributesLegacy list, with one service element per entry.
                contentBuilder.append("<services>")
                orderData.attributesLegacy.forEach {
                    contentBuilder
                        .append("<service  id=\"").append(it).append("")
                }
                contentBuilder.append("</services>")
            }
            //attributes
            if (orderData.orderAttributes != null && (orderData.orderAttributes?.size ?: 0) > 0) {
                // Attributes are written only when the list is non-null and holds at least one
                // entry. Each attribute carries its id, visibility, boolean value, numeric value
                // and escaped string value.
                contentBuilder.append("<attributes>")
                orderData.orderAttributes?.forEach { attr ->
                    contentBuilder
                        .append("<attribute  id=\"").append(attr.id).append("\" ")
                        .append(" visible=\"").append(attr.isVisible).append("\" ")
                        .append(" boolValue=\"").append(attr.boolValue).append("\" ")
                        .append(" numValue=\"").append(attr.numberValueCommon).append("\" ")
                        .append(" strValue=\"").append(textToXml(attr.strValue)).append("")
                }
                contentBuilder.append("</attributes>")
            }
            //stops
            if (orderData.stops != null) {
                // Unlike the blocks above, stops is written whenever the list is non-null. An
                // empty list therefore still produces an empty stops element.
                contentBuilder.append("<stops>")
                orderData.stops?.forEach {
                    contentBuilder
                        .append("<stop addr=\"").append(textToXml(it)).append("")
                }
                contentBuilder.append("</stops>")
            }
            // Coordinates are saved only when taximeterInfo has any. The same check also controls
            // whether fact_route is written further down.
            if(taximeterInfo.coords.isNotEmpty()) {
                //coords
                try {
                    // The points are collected in a separate builder and copied into
                    // contentBuilder only after the loop ends. If a NullPointerException is thrown
                    // part-way through, the whole coords block, including its closing tag, is left
                    // out instead of a half-written block ending up in the file.
                    val coordsBuilder = StringBuilder()
                    coordsBuilder.append("<coords>")
                    taximeterInfo.coords.forEach { coord ->
                        coordsBuilder
                            .append("<p name=\"").append(textToXml(coord.name)).append("\" ")
                            .append(" lat=\"").append(coord.lat).append("\" ")
                            .append(" lon=\"").append(coord.lon).append("\" ")
                            .append(" checked=\"").append(coord.checked).append("")
                    }
                    contentBuilder.append(coordsBuilder.toString())
                    contentBuilder.append("</coords>")
                } catch (e: NullPointerException){
                    // Only NullPointerException is caught here. Any other exception jumps to the
                    // outer catch, which logs it and skips the save.
                    LogUtils.error(e)
                }
            }
            //fact routes
            try {

                // fact_route depends on taximeterInfo.coords being non-empty, even though its
                // contents come from orderData. With no coordinates, the fact source, fact stops
                // and stop durations are not saved at all, and getFactRoute later returns an empty
                // route with a default source.
                if(taximeterInfo.coords.isNotEmpty()) {
                    LogUtils.debug("taximeterInfo.coords == ${taximeterInfo.coords}")
                    val rBuilder = StringBuilder()
                    rBuilder.append("<fact_route>")
                    // The source element is written only when factSourceAddress is set. Without
                    // it, getFactRoute finds no source element and leaves the returned source at
                    // its default values.
                    orderData.factSourceAddress?.apply {
                        rBuilder
                            .append("<source name=\"").append(textToXml(name)).append("\" ")
                            .append(" lat=\"").append(lat).append("\" ")
                            .append(" lon=\"").append(lon).append("")
                    }
                    LogUtils.debug("taximeterInfo.factStops == ${orderData.factStops}")
                    // factStops is nullable, so its size defaults to 0 and both null and empty
                    // lists skip the loop. Each point stores its name, time, latitude and
                    // longitude.
                    if ((orderData.factStops?.size ?: 0) > 0) {
                        orderData.factStops?.forEach { point ->
                            rBuilder
                                .append("<p name=\"").append(textToXml(point.name)).append("\" ")
                                .append(" time=\"").append(point.time).append("\" ")
                                .append(" lat=\"").append(point.lat).append("\" ")
                                .append(" lon=\"").append(point.lon).append("")
                        }
                    }
                    // Stop durations are written after the points, each as its own stop_duration
                    // element. getFactRoute reads them back in document order into a list of Ints.
                    if (orderData.factStopDurations.isNotEmpty()) {
                        orderData.factStopDurations.forEach { duration ->
                            rBuilder.append("<stop_duration duration=\"").append(duration).append("")
                        }
                    }
                    // Same reason as for coords: rBuilder is copied into contentBuilder only once
                    // it is complete, so a NullPointerException inside the block leaves out
                    // fact_route entirely, closing tag included.
                    contentBuilder.append(rBuilder.toString())
                    contentBuilder.append("</fact_route>")
                }
            } catch (e: NullPointerException){
                LogUtils.error(e)
            }

            // The stop-mode start time is written only when the stop belongs to this order,
            // meaning its id equals orderData.id. When loading, loadTaximeterInfo always sets the
            // restored stop's id to the requested orderId and uses time 0 if the element is
            // missing.
            if (taximeterInfo.taximeterStop.id == orderData.id) {
                contentBuilder.append("<startStopModeTime time=\"")
                    .append(taximeterInfo.taximeterStop.time).append("")
            }
            // marketCity is optional. When present, its id and name are written, followed by its
            // polygon points in a Points element as lat/lon pairs.
            orderData.marketCity?.apply {
                contentBuilder
                    .append("<marketCity id=\"").append(id).append("\" ")
                    .append("name=\"").append(textToXml(textToXml(name))).append("")
                contentBuilder.append("<Points>")
                points.forEach { point ->
                    contentBuilder
                        .append("<p lat=\"").append(point.lat).append("\" ")
                        .append(" lon=\"").append(point.lon).append("")
                }
                contentBuilder.append("</Points>")
            }
            // A state whose isCalcRouteByTM is true is saved as Inited, so a reload never resumes
            // in a route-calculation state; any other state is saved as it is and parsed back with
            // TaximeterState.parse. The three LocalDateTime values are saved as whole epoch
            // seconds at UTC, and loadTaximeterInfo rebuilds them with the same offset. The round
            // trip is therefore exact except for fractions of a second, which are dropped: a time
            // of 12:00:05.900 comes back as 12:00:05.
            contentBuilder
                .append("<taxm state=\"").append(if (taximeterInfo.state.isCalcRouteByTM) TaximeterState.Inited else taximeterInfo.state).append("\" ")
                .append("stoppingMode=\"").append(taximeterInfo.stoppingMode).append("\" ")
                .append("tripDistance=\"").append(taximeterInfo.tripDistance).append("\" ")
                .append("tripTimeSec=\"").append(taximeterInfo.tripTimeSec).append("\" ")
                .append("movingDistance=\"").append(taximeterInfo.movingDistance).append("\" ")
                .append("movingTimeSec=\"").append(taximeterInfo.movingTimeSec).append("\" ")
                .append("waitTimeSec=\"").append(taximeterInfo.waitTimeSec).append("\" ")
                .append("sumStr=\"").append(textToXml(taximeterInfo.sumStr)).append("\" ")
                .append("bankCardSum=\"").append(taximeterInfo.bankCardSum).append("\" ")
                .append("orderBankCardSum=\"").append(taximeterInfo.orderBankCardSum).append("\" ")
                .append("fastAutoPaymentBankCardSum=\"").append(taximeterInfo.fastAutoPaymentBankCardSum).append("\" ")
                .append("caption=\"").append(textToXml(taximeterInfo.caption)).append("\" ")
                .append("totalSum=\"").append(taximeterInfo.totalSum).append("\" ")
                .append("useTotalSum=\"").append(taximeterInfo.useTotalSum).append("\" ")
                .append("pauseTimeSec=\"").append(taximeterInfo.pauseTimeSec).append("\" ")
                .append("lastPauseStartedTime=\"").append(taximeterInfo.lastPauseStartedTime.toEpochSecond(
                    ZoneOffset.UTC)).append("\" ")
                .append("startTaximeterTime=\"").append(taximeterInfo.startTaximeterTime.toEpochSecond(
                    ZoneOffset.UTC)).append("\" ")
                .append("startTripCalcTime=\"").append(taximeterInfo.startTripCalcTime.toEpochSecond(
                    ZoneOffset.UTC)).append("\" ")
                .append("fullTripTimeSec=\"").append(taximeterInfo.fullTripTimeSec).append("\" ")
                .append("isFiscalOperationCreationStarted=\"").append(taximeterInfo.isFiscalOperationCreationStarted).append("\" ")
                .append("isCashboxPaymentAccepted=\"").append(taximeterInfo.isCashboxPaymentAccepted).append("\" ")
                .append("cashboxClientCash=\"").append(taximeterInfo.cashboxClientCash).append("\" ")
                .append("cashboxClientChangeSum=\"").append(taximeterInfo.cashboxClientChangeSum).append("\" ")
                .append("terminalAmount=\"").append(taximeterInfo.terminalAmount).append("\" ")
                .append("sum=\"").append(taximeterInfo.sum).append("")
            // Temporary variables on order
            contentBuilder.append("<tempIntegers>")
            // Each temporary integer is written as a name/value pair, with the name escaped and
            // the number as is. loadTaximeterTempItems rebuilds the list in the same order and
            // uses 0 for a value it cannot parse.
            tempItems.tempIntegers.forEach {
                contentBuilder.append("").append(textToXml(it.name)).append("")
                    .append(it.value).append("")
            }
            contentBuilder.append("</tempIntegers>")

            contentBuilder.append("<tempFloats>")
            // Temporary floats use the same layout as the integers. Their values are restored with
            // str2Float, using 0f as the fallback argument.
            tempItems.tempFloats.forEach {
                contentBuilder.append("").append(textToXml(it.name)).append("")
                    .append(it.value).append("")
            }
            contentBuilder.append("</tempFloats>")

            contentBuilder.append("<tempStrings>")
            // Temporary strings escape both the name and the value, because either may contain
            // markup characters; the parser gives back the unescaped text.
            tempItems.tempStrings.forEach {
                contentBuilder.append("").append(textToXml(it.name)).append("")
                    .append(textToXml(it.value)).append("")
            }
            contentBuilder.append("</tempStrings>")

            // External tariff constants
            contentBuilder.append("<extConstIntegers>")
            // External tariff constants are stored in three typed blocks parallel to the temporary
            // ones: integers, floats and strings, each as name/value pairs.
            tempItems.extConstIntegers.forEach {
                contentBuilder.append("").append(textToXml(it.name)).append("")
                    .append(it.value).append("")
            }
            contentBuilder.append("</extConstIntegers>")

            contentBuilder.append("<extConstFloats>")
            tempItems.extConstFloats.forEach {
                contentBuilder.append("").append(textToXml(it.name)).append("")
                    .append(it.value).append("")
            }
            contentBuilder.append("</extConstFloats>")

            contentBuilder.append("<extConstStrings>")
            tempItems.extConstStrings.forEach {
                contentBuilder.append("").append(textToXml(it.name)).append("")
                    .append(textToXml(it.value)).append("")
            }
            contentBuilder.append("</extConstStrings>")

            contentBuilder.append("<moreStrings>")
            // moreStrings keeps each entry's integer index next to its escaped text. When loading,
            // the index is parsed with 0 as the fallback.
            tempItems.moreStrings.forEach {
                contentBuilder.append("").append(it.index).append("")
                    .append(textToXml(it.text)).append("")
            }
            contentBuilder.append("</moreStrings>")

            contentBuilder.append("<bill>")
            // Each bill row stores code, text, value and sum, all escaped as text. loadOrderBill
            // reads all four back as plain strings into BillRow objects in the same order.
            taximeterInfo.bill.forEach {
                contentBuilder.append("").append(textToXml(it.code)).append("")
                    .append(textToXml(it.text)).append("")
                    .append(textToXml(it.value)).append("")
                    .append(textToXml(it.sum)).append("")
            }
            contentBuilder.append("</bill>")
            // The cashLessPay block is written only when there is at least one payment. Each
            // payment stores its amount, phone, approval, payment, card info, date in seconds,
            // currency, order id and card type.
            if (payments.isNotEmpty()) {
                contentBuilder.append("<cashLessPay>")
                payments.forEach {
                    contentBuilder.append("<PaymentInfo ")
                        .append("cashLessSum=\"").append(it.amount).append("\" ")
                        .append("phoneClient=\"").append(textToXml(it.phone)).append("\" ")
                        .append("approval=\"").append(it.approval).append("\" ")
                        .append("payment=\"").append(it.payment).append("\" ")
                        .append("cardInfo=\"").append(it.pan).append("\" ")
                        .append("date=\"").append(it.dateInSeconds).append("\" ")
                        .append("currency=\"").append(it.currency).append("\" ")
                        .append("orderId=\"").append(it.orderId).append("\" ")
                        .append("cardType=\"").append(it.cardType).append("")
                }
                contentBuilder.append("</cashLessPay>")
            }
            // properties and DriverInfo are written in one chain. currentOrderState is read back
            // with TaximeterOrderState.valueOf, which accepts only an exact constant name, and
            // amountModify is upper-cased and stripped of underscores before its valueOf. Text
            // that does not match a constant makes those loads throw.
            contentBuilder
                .append("<properties useTaximeter=\"").append(settings.useTaximeter).append("\" ")
                .append("amountModify=\"").append(settings.amountModify).append("\" ")
                .append("currentOrderState=\"").append(taximeterInfo.orderState).append("\" ")
                .append("handSumLessRestrict=\"").append(settings.handSumLessRestrict).append("\" ")
                .append("showPausingBtn=\"").append(settings.showPausingBtn).append("\" ")
                .append("startTaximeterSoundPlayRules=\"").append(settings.startTaximeterSoundPlayRule).append("\" ")
                .append("finishTaximeterSoundPlayRules=\"").append(settings.finishTaximeterSoundPlayRule).append("\" ")
                .append("showStopingBtn=\"").append(settings.showStopingBtn).append("")
                .append("<DriverInfo drvName=\"").append(textToXml(
                    textToXml(driverInfo.driverName))).append("\" ")
                .append("drvCrewCode=\"").append(textToXml(textToXml(driverInfo.crewCode))).append("\" ")
                .append("").append(textToXml(textToXml(driverInfo.mark))).append("\" ")
                .append("").append(textToXml(textToXml(driverInfo.model))).append("\" ")
                .append("").append(textToXml(textToXml(driverInfo.color))).append("\" ")
                .append("drvCarGosnumber=\"").append(textToXml(
                    textToXml(driverInfo.number))).append("\" ")
                .append("").append(driverInfo.groupId).append("\" ")
                .append("drvGroupName=\"").append(textToXml(
                    textToXml(driverInfo.groupName))).append("")
            // Tariff buttons are written only when the list is non-empty, so loadTariffButtons
            // returns an empty list both for an empty list and for a missing block.
            if (taximeterInfo.tariffButtons.isNotEmpty()) {
                contentBuilder.append("<tariffButtons>")
                taximeterInfo.tariffButtons.forEach {
                    contentBuilder.append("<tb code=\"").append(it.code).append("\" ")
                        .append("text=\"").append(textToXml(it.text)).append("\" ")
                        .append("icon=\"").append(it.iconName).append("\" ")
                        .append("visible=\"").append(it.isVisible).append("\" ")
                        .append("enabled=\"").append(it.isEnabled).append("\" ")
                        .append("longClick=\"").append(it.isLongClick).append("")
                }
                contentBuilder.append("</tariffButtons>")
            }
            // Combined orders are written only when there are some and orderId is 0. They
            // therefore live only in the main file, which is why getCombineOrderIds and
            // getCombineOrders always read document 0.
            if (orderData.combinedOrders.isNotEmpty() && orderId == 0) {
                contentBuilder.append("<combinedOrders>")
                orderData.combinedOrders.forEach {
                    // Logs once per combined order, together with the list size, so the log shows
                    // which ids went into the file.
                    Logger.info("content before save forEach  == $fileName, $orderId " +
                            " combinedOrders.size = ${orderData.combinedOrders.size}, ${it.id}")
                    contentBuilder
                        .append("<combinedOrder id=\"").append(it.id).append("\" ")
                        .append("clientGroupId=\"").append(it.clientGroupId).append("\" ")
                        .append("callBackToClientState=\"").append(it.callBackToClientState).append("\" ")
                        .append("clientSmsStatus=\"").append(it.clientSmsStatus).append("\" ")
                        .append("sourceTime=\"").append(it.sourceTime).append("\" ")

                        .append("").append(it.gprsState.number).append("\" ")
                        .append("clientNumber=\"").append(textToXml(
                            textToXml(it.clientNumber))).append("\" ")
                        .append("clientPhone=\"").append(textToXml(
                            textToXml(it.clientPhone))).append("\" ")
                        .append("clientName=\"").append(textToXml(
                            textToXml(it.clientName))).append("\" ")
                        .append("customer=\"").append(textToXml(
                            textToXml(it.customer))).append("\" ")
                        .append("passenger=\"").append(textToXml(
                            textToXml(it.passenger))).append("\" ")
                        .append("clientGroupName=\"").append(textToXml(
                            textToXml(it.clientGroupName))).append("\" ")
                        .append("comments=\"").append(textToXml(
                            textToXml(it.comments))).append("\" ")
                        .append("sourceAddress=\"").append(textToXml(
                            textToXml(it.sourceAddress))).append("\" ")
                        .append("destAddress=\"").append(textToXml(
                            textToXml(it.destAddress))).append("")
                    // combinedStops is written directly after its combinedOrder, followed by
                    // combinedPoints, with no whitespace between elements. getCombineOrders finds
                    // both by walking nextSibling, so it depends on this adjacency and this order.
                    if (it.stops.isNotEmpty()) {
                        contentBuilder.append("<combinedStops>")
                        it.stops.forEach {
                            contentBuilder.append("<combinedStop addr=\"")
                                .append(textToXml(it)).append("")
                        }
                        contentBuilder.append("</combinedStops>")
                    }
                    // Points are written whenever route is non-null. An empty route still produces
                    // an empty combinedPoints element, which getCombineOrders turns into an empty
                    // route.
                    if (it.route != null) {
                        contentBuilder.append("<combinedPoints>")
                        it.route?.forEach {
                            contentBuilder.append("<combinedPoint name=\"")
                                .append(textToXml(it.name)).append("\" ")
                                .append(" lat=\"").append(it.lat).append("\" ")
                                .append(" lon=\"").append(it.lon).append("")
                        }
                        contentBuilder.append("</combinedPoints>")
                    }
                }
                contentBuilder.append("</combinedOrders>")
            }
            // Closes the root. Every block above must be appended before this line to end up
            // inside the document.
            contentBuilder.append("</taximeter>")
            Logger.info("content before save fileName  == $fileName, $orderId " +
                    " combinedOrders.size = ${orderData.combinedOrders.size}, ${orderData.id}")
            // Writes under the given fileName. The loaders open files by order id (taximeter_<id>,
            // or taximeter.dat for 0), so a file that is meant to be read back has to follow that
            // naming.
            saveDatFile(context, fileName, contentBuilder)
        }catch (e:Exception){
            // Any exception from building or writing ends here and is only logged; the method
            // returns normally either way.
            LogUtils.error(e)
        }
    }

    /**
     * Starts from a default TaximeterDriverInfo and fills it from the first DriverInfo element.
     * The copy is a single expression, so if any conversion throws (groupId uses toInt, which
     * fails on text that is not a number), the exception is logged and data stays at its defaults
     * instead of being half filled. phone and number are taken from the default object, so the
     * saved drvCarGosnumber is not restored here.
     */
    override fun loadDriverInfo(orderId: Int): TaximeterDriverInfo {
        var data = TaximeterDriverInfo()
        getTariffDocument(orderId)?.also { doc ->
            val contentElements = doc.documentElement.getElementsByTagName("DriverInfo")
            // A file without a DriverInfo element returns the default object unchanged.
            if (contentElements.length > 0) {
                val element = contentElements.item(0) as Element
                try {
                    data = data.copy(
                        driverName = element.getAttribute(""),
                        crewCode = element.getAttribute("drvCrewCode"),
                        phone = data.phone,
                        mark = element.getAttribute(""),
                        model = element.getAttribute(""),
                        color = element.getAttribute(""),
                        number = data.number,
                        groupName = element.getAttribute("drvGroupName"),
                        groupId = element.getAttribute("").toInt(),
                    )
                } catch (e:Exception){
                    Logger.error(e)
                }
            }
        }
        return data
    }

    /**
     * Reads the UI and sound flags from the first properties element and the remaining settings
     * from the order element. A missing file returns defaults. If the file exists but has no
     * properties element, item(0) is null, the cast throws, and the exception reaches the caller.
     */
    override fun loadTaximeterProperties(orderId: Int): TaximeterProperties {
        var data = TaximeterProperties()
        getTariffDocument(orderId)?.also { doc ->
            val element = doc.documentElement.getElementsByTagName("properties")
                .item(0) as Element
                // Each getNodeAttribute call opens and parses the file again, so one call to this
                // method parses it 12 times: once here and eleven times for the order attributes.
                // amountModify is upper-cased and its underscores are removed before lookup, so
                // "ab_cd" would be looked up as "ABCD". Both valueOf calls throw
                // IllegalArgumentException for text with no matching constant.
                data = data.copy(
                    useTaximeter = element.getAttribute("useTaximeter").toBoolean(),
                    amountModify = AmountModifyEnum.valueOf(element.getAttribute("amountModify").uppercase(Locale.getDefault()).replace("_", "")),
                    handSumLessRestrict = str2Bool(element.getAttribute("handSumLessRestrict"), false),
                    showPausingBtn = str2Bool(element.getAttribute("showPausingBtn"), false),
                    showStopingBtn = str2Bool(element.getAttribute("showStopingBtn"), false),
                    startTaximeterSoundPlayRule = str2Int(element.getAttribute("startTaximeterSoundPlayRules"), -1),
                    finishTaximeterSoundPlayRule = str2Int(element.getAttribute("finishTaximeterSoundPlayRules"), -1),
                    creatorTaxiPhone = getNodeAttribute(orderId, "order", "creatorTaxiPhone").orEmpty(),
                    isPrintFiscalCheckId = str2Int(getNodeAttribute(orderId,"order", "isPrintFiscalCheckId").orEmpty(), 0),
                    useReplaceNotPaidByCallDisp = str2Bool(getNodeAttribute(orderId, "order", "useReplaceNotPaidByCallDisp").orEmpty(), false),
                    isDriverMovingToSourceAddress = str2Bool(getNodeAttribute(orderId, "order", "isDriverMovingToSourceAddress").orEmpty(), false),
                    zonesPathGroupId = getNodeAttribute(orderId,"order", "zonesPathGroupId")?.toIntOrNull() ?: 0,
                    useAutoPayment = getNodeAttribute(orderId,"order", "useAutoPayment")?.toBoolean() ?: false,
                    useCalcTMRoute = getNodeAttribute(orderId,"order", "useCalcTMRoute")?.toBoolean() ?: false,
                    calcTMRouteFinishTimeout = getNodeAttribute(orderId,"order", "calcTMRouteFinishTimeout")?.toIntOrNull() ?: 0,
                    calcTMRoutePeriodSec = getNodeAttribute(orderId,"order", "calcTMRoutePeriodSec")?.toIntOrNull() ?: 0,
                    ownUseOnlyOperSum = getNodeAttribute(orderId,"order", "ownUseOnlyOperSum")?.toBoolean() ?: false,
                    useSeparateAccount = getNodeAttribute(orderId,"order", "useSeparateAccount")?.toBoolean() ?: false,
                    currentOrderState = TaximeterOrderState.valueOf(element.getAttribute("currentOrderState"))
                )
        }
        return data
    }

    /**
     * Collects the seven typed lists, the extra info text and the taxmConditions map into one
     * TaximeterTempItems. Each list is filled from the first element of its section. A missing
     * section leaves its list empty, and a missing file returns all empty lists and an empty extra
     * info string.
     */
    override fun loadTaximeterTempItems(orderId: Int): TaximeterTempItems {
        var taximeterExtraInfo = ""
        val tempIntegers = mutableListOf<TempInteger>()
        val tempFloats = mutableListOf<TempFloat>()
        val tempStrings = mutableListOf<TempString>()
        val extConstIntegers = mutableListOf<ExtConstInteger>()
        val extConstFloats = mutableListOf<ExtConstFloat>()
        val extConstStrings = mutableListOf<ExtConstString>()
        val moreStrings = mutableListOf<MoreString>()
        val taxmConditions = mutableMapOf<String, String>()
        getTariffDocument(orderId)?.also { doc ->
            var contentElements = doc.documentElement.getElementsByTagName("tempIntegers")
            // Each section is handled the same way: find its first container element, then turn
            // every entry inside it into a typed item in document order.
            if (contentElements.length > 0) {
                val nodeList = (contentElements.item(0) as Element).getElementsByTagName("")
                tempIntegers.clear()
                (0 until nodeList.length).forEach {
                    val e = nodeList.item(it) as Element
                    // Values are parsed with str2Int using 0 as the fallback argument, while names
                    // are kept as raw text.
                    tempIntegers.add(TempInteger(e.getAttribute(""), str2Int(e.getAttribute(""), 0)))
                }
            }
            contentElements = doc.documentElement.getElementsByTagName("tempFloats")
            if (contentElements.length > 0) {
                val nodeList = (contentElements.item(0) as Element).getElementsByTagName("")
                tempFloats.clear()
                (0 until nodeList.length).forEach {
                    val e = nodeList.item(it) as Element
                    // Every restored float is logged with the order id.
                    TempFloat(e.getAttribute(""), str2Float(e.getAttribute(""), 0f)).also {
                        LogUtils.debug("orderId == $orderId tempFloat == $it")
                        tempFloats.add(it)
                    }
                }
            }
            contentElements = doc.documentElement.getElementsByTagName("tempStrings")
            if (contentElements.length > 0) {
                val nodeList = (contentElements.item(0) as Element).getElementsByTagName("")
                tempStrings.clear()
                (0 until nodeList.length).forEach {
                    val e = nodeList.item(it) as Element
                    tempStrings.add(TempString(e.getAttribute(""), e.getAttribute("")))
                }
            }
            contentElements = doc.documentElement.getElementsByTagName("extConstIntegers")
            if (contentElements.length > 0) {
                val nodeList = (contentElements.item(0) as Element).getElementsByTagName("")
                extConstIntegers.clear()
                (0 until nodeList.length).forEach {
                    val e = nodeList.item(it) as Element
                    extConstIntegers.add(ExtConstInteger(e.getAttribute(""), str2Int(e.getAttribute(""), 0)))
                }
            }
            contentElements = doc.documentElement.getElementsByTagName("extConstFloats")
            if (contentElements.length > 0) {
                val nodeList = (contentElements.item(0) as Element).getElementsByTagName("")
                extConstFloats.clear()
                (0 until nodeList.length).forEach {
                    val e = nodeList.item(it) as Element
                    extConstFloats.add(ExtConstFloat(e.getAttribute(""), str2Float(e.getAttribute(""), 0f)))
                }
            }
            contentElements = doc.documentElement.getElementsByTagName("extConstStrings")
            if (contentElements.length > 0) {
                val nodeList = (contentElements.item(0) as Element).getElementsByTagName("")
                extConstStrings.clear()
                (0 until nodeList.length).forEach {
                    val e = nodeList.item(it) as Element
                    extConstStrings.add(ExtConstString(e.getAttribute(""), e.getAttribute("")))
                }
            }
            contentElements = doc.documentElement.getElementsByTagName("moreStrings")
            // Logs how many moreStrings containers were found, which is 0 or 1 for a file written
            // by saveTaximeter.
            LogUtils.debug("moreStrings list == ${contentElements.length}")
            if (contentElements.length > 0) {
                val nodeList = (contentElements.item(0) as Element).getElementsByTagName("")
                moreStrings.clear()
                (0 until nodeList.length).forEach {
                    val e = nodeList.item(it) as Element
                    // The index goes through str2Int with a fallback of 0, so an entry with an
                    // unreadable index gets index 0.
                    moreStrings.add(MoreString(str2Int(e.getAttribute(""), 0), e.getAttribute("")))
                }
            }
            contentElements = doc.documentElement.getElementsByTagName("taximeterExtraInfo")
            // A file that exists but has no taximeterExtraInfo element makes item(0) null, and the
            // exception is not caught here. An empty element has no child node, so the value
            // becomes an empty string.
            val nodeList = contentElements.item(0).childNodes
            // Only the first child node is read. This is the text that saveTaximeter wrote
            // escaped, and the parser returns it unescaped.
            taximeterExtraInfo = nodeList.item(0)?.nodeValue ?: ""

            // getElementsByTagName searches every descendant of the root, so item elements are
            // collected wherever they sit in the document.
            doc.documentElement.getElementsByTagName("item")?.apply {
                if (length > 0) {
                    for (i in 0 until length) {
                        val node = item(i) as Element
                        try {
                            if (node.nodeType == Node.ELEMENT_NODE) {
                                // Each item needs a name and a value child that both hold text. If
                                // either is missing, the chain throws, and the catch below logs it
                                // and skips that item only.
                                val name = node.getElementsByTagName("name").item(0)
                                    .childNodes.item(0).nodeValue
                                val value = node.getElementsByTagName("value").item(0)
                                    .childNodes.item(0).nodeValue

                                // With duplicate names the later item wins: two items named x with
                                // values 1 and then 2 leave x mapped to 2.
                                taxmConditions[name] = value
                            }
                        } catch (e: Exception) {
                            LogUtils.error(e)
                        }
                    }
                }
            }
        }
        // The constructor takes its lists in this order: strings, integers, floats, then the same
        // for the external constants, then moreStrings, the extra info and the conditions. This
        // differs from the order saveTaximeter writes them, so follow the constructor's parameter
        // order when editing.
        return TaximeterTempItems(
            tempStrings,
            tempIntegers,
            tempFloats,
            extConstStrings,
            extConstIntegers,
            extConstFloats,
            moreStrings,
            taximeterExtraInfo,
            taxmConditions
        )
    }

    /**
     * Rebuilds the taximeter counters from the first taxm element. When the file exists, that
     * element is required, because the cast has no null check. startStopModeTime is optional: the
     * safe cast gives null and the stop time falls back to 0. waitTimeSec uses toLong, so a blank
     * or non-numeric value throws and the exception reaches the caller.
     */
    override fun loadTaximeterInfo(orderId: Int): TaximeterInfo {
        var data = TaximeterInfo()
        getTariffDocument(orderId)?.also { doc ->
            val taximetrElements = doc.documentElement.getElementsByTagName("taxm")
            val startStopModeTimeIds = doc.documentElement.getElementsByTagName("startStopModeTime")
            val element = taximetrElements.item(0) as Element
            val elementStopMode = startStopModeTimeIds?.item(0) as? Element
            // Parses cashboxClientCash once more only for this log line; the value actually stored
            // is parsed again in the copy below.
            Logger.warning(" loadTaximeterInfo $orderId == ${element.getAttribute("cashboxClientCash").toFloatOrNull()}")
            // The stop id is always the requested orderId, no matter what the file holds.
            // autoPaymentStatus and curHandSum come from the order element through
            // getNodeAttribute, which means two more parses of the file. autoPaymentStatus falls
            // back to 0 only when there is no order element; a blank attribute makes toInt throw.
            // A missing time attribute becomes epoch second 0.
            data = data.copy(
                state = TaximeterState.parse(element.getAttribute("state")),
                tripDistance = str2Double(element.getAttribute("tripDistance"), 0.0),
                tripTimeSec = str2Int(element.getAttribute("tripTimeSec"), 0),
                movingDistance = str2Double(element.getAttribute("movingDistance"), 0.0),
                movingTimeSec = str2Int(element.getAttribute("movingTimeSec"), 0),
                pauseTimeSec = element.getAttribute("pauseTimeSec").toLongOrNull() ?: 0L,
                waitTimeSec = element.getAttribute("waitTimeSec").toLong(),
                sum = str2Float(element.getAttribute("sum"), 0.0f),
                sumStr = element.getAttribute("sumStr"),
                bankCardSum = str2Float(element.getAttribute("bankCardSum"), 0.0f),
                orderBankCardSum = str2Float(element.getAttribute("orderBankCardSum"), 0.0f),
                fastAutoPaymentBankCardSum = str2Float(element.getAttribute("fastAutoPaymentBankCardSum"), 0.0f),
                caption = element.getAttribute("caption"),
                stoppingMode = str2Bool(element.getAttribute("stoppingMode"), false),
                totalSum = str2Float(element.getAttribute("totalSum"), 0.0f),
                useTotalSum = str2Bool(element.getAttribute("useTotalSum"), false),
                lastPauseStartedTime = LocalDateTime.ofEpochSecond(element.getAttribute("lastPauseStartedTime").toLongOrNull() ?: 0L, 0, ZoneOffset.UTC),
                fullTripTimeSec = element.getAttribute("fullTripTimeSec").toLongOrNull() ?: 0L,
                startTaximeterTime = LocalDateTime.ofEpochSecond(element.getAttribute("startTaximeterTime").toLongOrNull() ?: 0L, 0, ZoneOffset.UTC),
                startTripCalcTime = LocalDateTime.ofEpochSecond(element.getAttribute("startTripCalcTime").toLongOrNull() ?: 0L, 0, ZoneOffset.UTC),
                autoPaymentStatus = BillAutoPayStatus.value(getNodeAttribute(
                    orderId, "order", "autoPaymentStatus")?.toInt() ?: 0),
                taximeterStop = TaximeterStop(
                    time = elementStopMode?.getAttribute("time")?.toLongOrNull() ?: 0L,
                    id = orderId
                ),
                curHandSum = getNodeAttribute(orderId, "order", "curHandSum")?.toFloatOrNull() ?: 0f,
                driverPayType = BillDriverPayType.value(str2Int(element.getAttribute("driverPayType"), 0)),
                tripDistanceBeforeTaximeter = element.getAttribute("tripDistanceBeforeTaximeter").toDoubleOrNull() ?: 0.0,
                isFiscalOperationCreationStarted = element.getAttribute("isFiscalOperationCreationStarted").toBoolean(),
                isCashboxPaymentAccepted = element.getAttribute("isCashboxPaymentAccepted").toBoolean(),
                cashboxClientCash = element.getAttribute("cashboxClientCash").toFloatOrNull() ?: 0.0f,
                cashboxClientChangeSum = element.getAttribute("cashboxClientChangeSum").toFloatOrNull() ?: 0.0f,
                terminalAmount = element.getAttribute("terminalAmount").toFloatOrNull() ?: 0.0f
            )
        }
        return data
    }

    /**
     * Fills TaximeterOrderInfo from the first order element. Zone and discount ids fall back to
     * -1, other numbers to 0, and booleans are true only when the text is true in any case. Fields
     * not read here, such as stopZones, marketCity or combinedOrders, keep the defaults of
     * TaximeterOrderInfo().
     */
    override fun loadOrder(orderId: Int): TaximeterOrderInfo {
        var data = TaximeterOrderInfo()
        getTariffDocument(orderId)?.also { doc ->
            val contentElements = doc.documentElement.getElementsByTagName("order")
            if (contentElements.length > 0) {
                val element = contentElements.item(0) as Element
                // creationWay and fiscalStatus are parsed with valueOf, so a blank or unknown
                // constant name throws out of this method; it is not caught. clientType is parsed
                // as a byte and falls back to 0 when out of range.
                data = data.copy(
                    id = str2Int(element.getAttribute(""), -1),
                    tariffID = str2Int(element.getAttribute("tariffId"), 0),
                    creatorTaxiMarketId = element.getAttribute("creatorTaxiMarketId").toIntOrNull() ?: 0,
                    creatorTaxiMarketType = element.getAttribute("creatorTaxiMarketType").toIntOrNull() ?: 0,
                    marketTariffId = element.getAttribute("marketTariffId").toIntOrNull() ?: 0,
                    marketDiscountSum = element.getAttribute("marketDiscountSum").toFloatOrNull() ?: 0.0f,
                    marketDiscountPercent = element.getAttribute("marketDiscountPercent").toFloatOrNull() ?: 0.0f,
                    orderParamName = element.getAttribute("serviceName"),
                    orderParamSum = element.getAttribute("serviceSum").toFloatOrNull() ?: 0.0f,
                    orderParamPercent = element.getAttribute("servicePercent").toFloatOrNull() ?: 0.0f,
                    sourceDistCountry = element.getAttribute("sourceDistCountry").toFloatOrNull() ?: 0.0f,
                    blockAmount = str2Bool(element.getAttribute("blockAmount"), false),
                    isHourly = element.getAttribute("isHourly").toBoolean(),
                    isCountry = element.getAttribute("isCountry").toBoolean(),
                    isPrior = element.getAttribute("isPrior").toBoolean(),
                    handSum = str2Bool(element.getAttribute("handSum"), false),
                    operSum = str2Float(element.getAttribute("operSum"), 0f),
                    customer = element.getAttribute("customer"),
                    clientName = element.getAttribute("clientName"),
                    clientType = element.getAttribute("clientType").toByteOrNull() ?: 0,
                    phone = element.getAttribute("phone"),
                    clientNumber = element.getAttribute("clientNumber"),
                    clientGroupName = element.getAttribute("clientGroupName"),
                    minHandSum = str2Float(element.getAttribute("minHandSum"), 0f),
                    clientId = element.getAttribute("clientId").toIntOrNull() ?: 0,
                    udsId = element.getAttribute("").toIntOrNull() ?: 0,
                    clientGroupId = element.getAttribute("clientGroupId").toIntOrNull() ?: 0,
                    creationWay = OrderCreationWayEnum.valueOf(element.getAttribute("creationWay")),
                    isBorderOrder = element.getAttribute("isBorder").toBoolean(),
                    isPersonalOrder = element.getAttribute("isPersonal").toBoolean(),
                    isPrizeOrder = element.getAttribute("isPrize").toBoolean(),
                    cashless = element.getAttribute("cashless").toBoolean(),
                    passenger = element.getAttribute("passenger"),
                    udsName = element.getAttribute(""),
                    discountCardName = element.getAttribute("discountCardName"),
                    canUseBonus = element.getAttribute("canUseBonus").toBoolean(),
                    cashSum = element.getAttribute("cashSum").toFloatOrNull() ?: 0.0f,
                    cashlessSum = element.getAttribute("cashlessSum").toFloatOrNull() ?: 0.0f,
                    bonusSum = element.getAttribute("bonusSum").toFloatOrNull() ?: 0.0f,
                    clientUseBonus = element.getAttribute("clientUseBonus").toBoolean(),
                    clientBonusBalance = element.getAttribute("clientBonusBalance").toFloatOrNull() ?: 0.0f,
                    clientBalance = element.getAttribute("clientBalance").toFloatOrNull() ?: 0.0f,
                    clientMinBalance = element.getAttribute("clientMinBalance").toFloatOrNull() ?: 0.0f,
                    clientUseMinBalance = element.getAttribute("clientUseMinBalance").toBoolean(),
                    sourceAddress = element.getAttribute("sourceAddress"),
                    destAddress = element.getAttribute("destAddress"),
                    sourceZoneId = str2Int(element.getAttribute("sourceZoneId"), -1),
                    destZoneId = str2Int(element.getAttribute("destZoneId"), -1),
                    discountId = str2Int(element.getAttribute("discountId"), -1),
                    discountName = element.getAttribute("discountName"),
                    borderGUID = element.getAttribute("borderGuid"),
                    useFiscalization = str2Bool(element.getAttribute("useFiscalization"), false),
                    isAuction = str2Bool(element.getAttribute("isAuction"), false),
                    taxmZonesSum = element.getAttribute("taxmZonesSum").toFloatOrNull() ?: 0.0f,
                    yandexCreditCardPayment = element.getAttribute("yandexCreditCardPayment").toBoolean(),
                    taxmTotalDiscSum = element.getAttribute("taxmTotalDiscSum").toFloatOrNull() ?: 0.0f,
                    taxmTotalDiscPercent = element.getAttribute("taxmTotalDiscPercent").toFloatOrNull() ?: 0.0f,
                    isBackFree = element.getAttribute("backFree").toBoolean(),
                    useMaxBonusSum = element.getAttribute("useMaxBonusSum").toBoolean(),
                    maxBonusSum = element.getAttribute("maxBonusSum").toFloatOrNull() ?: 0.0f,
                    useBonusSumRounding = element.getAttribute("useBonusSumRounding").toBoolean(),
                    bonusSumRounding = element.getAttribute("bonusSumRounding").toFloatOrNull() ?: 0.0f,
                    marketChannel = element.getAttribute("marketChannel").toIntOrNull() ?: 0,
                    marketBonusSum = element.getAttribute("marketBonusSum").toFloatOrNull() ?: 0.0f,
                    costForDriver = element.getAttribute("costForDriver").toFloatOrNull() ?: 0.0f,
                    waitPayTimeout = element.getAttribute("waitPayTimeout").toIntOrNull() ?: 0,
                    needWaitPayment = element.getAttribute("waitPayType").toBoolean(),
                    startTime = element.getAttribute("startTimeMinuteOfDay").toLongOrNull() ?: 0L,
                    fiscalStatus = FiscalOperationStatusEnum.valueOf(element.getAttribute("fiscalStatus")),
                    paymentSystem = PaymentSystemType.value(str2Int(element.getAttribute("paymentPaySystem"), 0)),
                    clientUseBankCard = element.getAttribute("clientUseBankCard").toBoolean(),
                )
            }
        }
        // Logs the tariff and operator sum that were restored, which helps check which file an
        // order was loaded from.
        Logger.info("taximetr load from file $orderId tariffID ==  ${data.tariffID}, operSum == ${data.operSum}")
        return data
    }

    /**
     * Central reader for every loader. It returns null when the file cannot be opened or parsed,
     * and callers treat null as "no saved state".
     */
    private fun getTariffDocument(orderId: Int): Document? {
        var fis: FileInputStream? = null
        var document: Document? = null
        try {
            Logger.info("content == fis == orderId $orderId")
            // Order id 15 opens taximeter_15, and 0 opens taximeter.dat. A negative id follows the
            // first pattern, for example taximeter_-3.
            val fileName = if (orderId != 0) "taximeter_$orderId" else "taximeter.dat"
            fis = context.openFileInput(fileName)
        } catch (e: FileNotFoundException) {
            Logger.info("content == fis == file ${e.localizedMessage}")
        }
        // FileNotFoundException was logged above, and fis is still null, so the method returns
        // null without building a parser.
        if (fis == null) {
            return null
        } else {
            // A new factory and builder are created on every call; nothing is shared between
            // loads.
            val dbFactory: DocumentBuilderFactory = DocumentBuilderFactory.newInstance()
            val dBuilder: DocumentBuilder = dbFactory.newDocumentBuilder()
            try {
                // The whole file is read into one string and passed through XorString with the
                // second argument. The result is then turned back into bytes in the platform
                // default charset for the parser.
                val content = XorString(convertStreamToString(fis), "")
                Logger.info("content == ${content.length}")
                ByteArrayInputStream(content.toByteArray()).also { input ->
                    try {
                        // Parse errors are logged and document stays null, so a damaged file looks
                        // the same to callers as a missing one.
                        document = dBuilder.parse(input)
                        Logger.info("content == builder")
                    } catch (fnf: Exception) {
                        Logger.error(fnf)
                    }
                    input.close()
                }
            } catch (e: Exception) {
                Logger.error(e)
            }
            // Every exception after opening the file is caught above, so the stream is closed on
            // each of those paths before the document, or null, is returned.
            fis.close()
            return document
        }
    }

    /**
     * Returns the bill rows in file order, or an empty Bill when the file or the bill section is
     * missing. Each row field is copied as raw text, with no number parsing.
     */
    override fun loadOrderBill(orderId: Int): Bill {
        val billList = Bill()
        getTariffDocument(orderId)?.also { doc ->
            var contentElements = doc.documentElement.getElementsByTagName("bill")
            if (contentElements.length > 0) {
                val element = contentElements.item(0) as Element
                contentElements = element.getElementsByTagName("")
                (0 until contentElements.length).forEach {
                    val billItem = contentElements.item(it) as Element
                    val item = BillRow()
                    item.code = billItem.getAttribute("")
                    item.text = billItem.getAttribute("")
                    item.value = billItem.getAttribute("")
                    item.sum = billItem.getAttribute("")
                    billList.add(item)
                }
            }
        }
        // Logs billExtra of the Bill that was built, so the log also shows what Bill derives from
        // the loaded rows.
        Logger.info("loadOrderBill $orderId ${billList.billExtra}")
        return billList
    }

    /**
     * Rebuilds the tariff buttons in file order. Each flag is true only for the text true in any
     * case, so a blank attribute gives false.
     */
    override fun loadTariffButtons(orderId: Int): List<TaximeterTariffButton> {
        val tariffButtons = mutableListOf<TaximeterTariffButton>()
        getTariffDocument(orderId)?.also { doc ->
            val contentElements = doc.documentElement.getElementsByTagName("tariffButtons")
            if (contentElements.length > 0) {
                val element = contentElements.item(0) as Element
                val innerNodes = element.getElementsByTagName("")
                (0 until innerNodes.length).forEach {
                    val tariffButtonNode = innerNodes.item(it) as Element
                    val icon = tariffButtonNode.getAttribute("icon")
                    val code = tariffButtonNode.getAttribute("code")
                    val text = tariffButtonNode.getAttribute("text")
                    val isEnabled = tariffButtonNode.getAttribute("enabled").toBoolean()
                    val isVisible = tariffButtonNode.getAttribute("visible").toBoolean()
                    val isLongClick = tariffButtonNode.getAttribute("longClick").toBoolean()
                    // The constructor order is code, text, icon, visible, enabled, longClick; the
                    // local values are passed in that order.
                    tariffButtons.add(TaximeterTariffButton(code, text, icon,isVisible, isEnabled, isLongClick))
                }
            }
        }
        return tariffButtons
    }

    /**
     * Rebuilds the cashless payments from each PaymentInfo element inside the first cashLessPay
     * block. A blank or unparsable amount becomes 0f, currency falls back to 643, and date, card
     * type and order id fall back to 0.
     */
    override fun loadPayments(orderId: Int): List<TaximeterPaymentInfo> {
        val paymnets = mutableListOf<TaximeterPaymentInfo>()
        getTariffDocument(orderId)?.also { doc ->
            val contentElements = doc.documentElement.getElementsByTagName("cashLessPay")
            if (contentElements.length > 0) {
                val element = contentElements.item(0) as Element
                val innerNodes = element.getElementsByTagName("PaymentInfo")
                (0 until innerNodes.length).forEach {
                    val orderExtraInfoNode = innerNodes.item(it) as Element
                    val amount = str2Float(orderExtraInfoNode.getAttribute("cashLessSum"), 0f)
                    val approval = orderExtraInfoNode.getAttribute("approval")
                    val cardInfo = orderExtraInfoNode.getAttribute("cardInfo")
                    val clientPhone = orderExtraInfoNode.getAttribute("phoneClient")
                    val payment = orderExtraInfoNode.getAttribute("payment")
                    val currency = orderExtraInfoNode.getAttribute("currency").toIntOrNull() ?: 643
                    // The date is parsed as an Int. A stored value above 2147483647 seconds fails
                    // toIntOrNull and becomes 0.
                    val date = orderExtraInfoNode.getAttribute("date").toIntOrNull() ?: 0
                    val cardType = orderExtraInfoNode.getAttribute("cardType").toIntOrNull() ?: 0
                    val orderExtraId = orderExtraInfoNode.getAttribute("orderId").toIntOrNull() ?: 0
                    paymnets.add(TaximeterPaymentInfo(
                        amount,clientPhone,approval,payment,cardInfo,cardType,
                        dateInSeconds = date, currency = currency, orderId = orderExtraId
                    ))
                    // Logs the whole list so far on every iteration, so the last log line shows
                    // the complete result.
                    LogUtils.debug("TaximeterPaymentInfo $paymnets")
                }
            }
        }
        return paymnets
    }

    /**
     * Rebuilds the driven route: the fact source, the route points and the stop durations. With no
     * file or no fact_route element, it returns an empty route, no durations and a default source.
     */
    override fun getFactRoute(orderId: Int): TaximeterFactRoute {
        val source = TaximeterRoutePoint()
        val route = TaximeterRoutePoints()
        val durations = mutableListOf<Int>()
        getTariffDocument(orderId)?.also { doc ->
            val contentElements = doc.documentElement.getElementsByTagName("fact_route")
            if (contentElements.length > 0) {
                LogUtils.debug("getFactRoute source ${contentElements.length}")
                LogUtils.debug("getFactRoute p ${(contentElements.item(0) as Element).hasAttribute("")}")
                // Latitude and longitude go through Float before becoming Double, so only about
                // seven significant digits survive. A saved 55.7512345 comes back only to within
                // about 0.000002.
                var innerNodes = (contentElements.item(0) as Element)
                    .getElementsByTagName("source")
                (0 until innerNodes.length).forEach {
                    val sourceElement = innerNodes.item(it) as Element
                    sourceElement.getAttribute("name").also { source.name = it }
                    source.lat = str2Float(sourceElement.getAttribute("lat"), 0f).toDouble()
                    source.lon = str2Float(sourceElement.getAttribute("lon"), 0f).toDouble()
                }

                // The stops and their durations stand beside the source, in fact_route.
                if (contentElements.item(0).childNodes.length > innerNodes.length) {
                    // This block runs only when fact_route has more direct child nodes than it has
                    // source descendants. One source plus three points and two durations gives 6 >
                    // 1, so it runs; a source alone gives 1 > 1 and the route stays empty. Points
                    // and durations added before an exception are kept, so a partial result is
                    // possible.
                    try {
                        val routeNode = contentElements.item(0) as Element
                        innerNodes = routeNode.getElementsByTagName("")
                        (0 until innerNodes.length).forEach {
                            val ptElement = innerNodes.item(it) as Element
                            val name = ptElement.getAttribute("name")
                            // A point without a readable time gets time 0.
                            val time = ptElement.getAttribute("time").toLongOrNull() ?: 0L
                            val lat = str2Float(ptElement.getAttribute("lat"), 0f).toDouble()
                            val lon = str2Float(ptElement.getAttribute("lon"), 0f).toDouble()
                            val routePoint = TaximeterRoutePoint(lat = lat, lon = lon, name = name, time = time)
                            route.add(routePoint)
                        }
                        // Durations are collected from every stop_duration element under
                        // fact_route, in document order; an unreadable value becomes 0.
                        innerNodes = routeNode.getElementsByTagName("stop_duration")
                        (0 until innerNodes.length).forEach {
                            val ptElement = innerNodes.item(it) as Element
                            val duration = str2Int(ptElement.getAttribute("duration"), 0)
                            durations.add(duration)
                        }
                    } catch (e: Exception) {
                        LogUtils.error(e)
                    }
                }
            }
        }
        return TaximeterFactRoute(route, durations, source)
    }

    /**
     * Always reads the main file (id 0), the only one that holds combinedOrders. An id that cannot
     * be parsed is added as 0 instead of being skipped.
     */
    override fun getCombineOrderIds(): List<Int> {
        val ordersIds = mutableListOf<Int>()
        getTariffDocument(0)?.also { doc ->
            val contentElements = doc.documentElement.getElementsByTagName("combinedOrders")
            if (contentElements.length > 0) {
                val element = contentElements.item(0) as Element
                val innerNodes = element.getElementsByTagName("combinedOrder")
                LogUtils.debug("getCombineOrderIds list length = ${innerNodes.length}")
                (0 until innerNodes.length).forEach {
                    val combinedOrderNode = innerNodes.item(it) as Element
                    ordersIds.add(combinedOrderNode.getAttribute("").toIntOrNull() ?: 0)
                    LogUtils.debug("getCombineOrderIds ${combinedOrderNode.getAttribute("").toIntOrNull() ?: 0}")
                }
            }
        }
        return ordersIds
    }

    /**
     * orderId is only logged; the list always comes from the main file, to match where
     * saveTaximeter writes combined orders.
     */
    override fun getCombineOrders(orderId: Int): List<TaximeterCombineOrder> {
        Logger.info("TaximeterCombineOrder element getCombineOrders = $orderId")
        return mutableListOf<TaximeterCombineOrder>().apply {
            getTariffDocument(0)?.also { doc ->
                var contentElements = doc.documentElement.getElementsByTagName("combinedOrders")
                Logger.info("TaximeterCombineOrder elem len = ${contentElements.length}")
                if (contentElements.length > 0) {
                    contentElements = (contentElements.item(0) as Element)
                        .getElementsByTagName("combinedOrder")

                    (0 until contentElements.length).forEach {
                        val combinedOrderNode = contentElements.item(it) as Element
                        val stops = mutableListOf<String>()
                        // Defaults when an attribute cannot be parsed: -1 for client group,
                        // callback state and SMS status, 0 for id and source time, and 1 as the
                        // number passed to GPRSOrderStateEnum.value.
                        var order = TaximeterCombineOrder(
                            id = combinedOrderNode.getAttribute("").toIntOrNull() ?: 0,
                            clientGroupId = combinedOrderNode.getAttribute("clientGroupId").toIntOrNull() ?: -1,
                            callBackToClientState = combinedOrderNode.getAttribute("callBackToClientState").toIntOrNull() ?: -1,
                            clientSmsStatus = combinedOrderNode.getAttribute("clientSmsStatus").toIntOrNull() ?: -1,
                            sourceTime = combinedOrderNode.getAttribute("sourceTime").toIntOrNull() ?: 0,
                            gprsState = GPRSOrderStateEnum.value(combinedOrderNode.getAttribute("").toIntOrNull() ?: 1),
                            clientNumber = combinedOrderNode.getAttribute("clientNumber"),
                            clientPhone = combinedOrderNode.getAttribute("clientPhone"),
                            clientName = combinedOrderNode.getAttribute("clientName"),
                            customer = combinedOrderNode.getAttribute("customer"),
                            passenger = combinedOrderNode.getAttribute("passenger"),
                            clientGroupName = combinedOrderNode.getAttribute("clientGroupName"),
                            comments = combinedOrderNode.getAttribute("comments"),
                            sourceAddress = combinedOrderNode.getAttribute("sourceAddress"),
                            destAddress = combinedOrderNode.getAttribute("destAddress")
                        )

                        // Relies on the sibling layout written by saveTaximeter. If an order has
                        // both stops and a route, the next sibling is combinedStops and the one
                        // after it is combinedPoints. If it has only a route, the next sibling is
                        // combinedPoints. If it has neither, the next sibling is the next
                        // combinedOrder or null, and stops and route keep their defaults.
                        var el = combinedOrderNode.nextSibling
                        // Each child of combinedStops adds the value of its first attribute, which
                        // is addr, the only attribute saveTaximeter writes there.
                        if (el != null && el.nodeName == "combinedStops") {
                            (0 until el.childNodes.length).forEach { i->
                                el.childNodes.item(i).attributes.item(0).nodeValue.also { stop ->
                                    Logger.info("TaximeterCombineOrder elem stops == $stop")
                                    stops.add(stop)
                                }
                            }

                            order = order.copy(
                                stops = stops,
                            )
                        }
                        if (el != null) {
                            // Steps past combinedStops so that combinedPoints can be checked
                            // whether or not stops were present.
                            if (el.nodeName == "combinedStops") el = el.nextSibling
                            if (el != null && el.nodeName == "combinedPoints") {
                                val pts = TaximeterRoutePoints()
                                (0 until el.childNodes.length).forEach { i->
                                    val ptElement = TaximeterRoutePoint()
                                    // Attributes are read by position: index 0 as the name, 1 as
                                    // latitude and 2 as longitude. Coordinates that cannot be
                                    // parsed become 0.0.
                                    val attrs = el.childNodes.item(i).attributes
                                    ptElement.name = attrs.item(0).nodeValue
                                    ptElement.lat = attrs.item(1).nodeValue.toDoubleOrNull() ?: 0.0
                                    ptElement.lon = attrs.item(2).nodeValue.toDoubleOrNull() ?: 0.0
                                    pts.add(ptElement)
                                    Logger.info("TaximeterCombineOrder elem combinedPoints = $ptElement")
                                }
                                order = order.copy(route = pts)
                            }
                        }
                        // Each order is added even when no stops or points were found, so the
                        // result has one entry per combinedOrder element.
                        add(order)
                        Logger.info("TaximeterCombineOrder elem orderid = ${order.sourceAddress} ${order.id}")
                    }
                }
            }
        }
    }

    /**
     * Parses the file again on every call and reads the first element named rootName anywhere in
     * the document. The result is null when the file is missing, cannot be parsed or has no such
     * element. DOM getAttribute returns an empty string for an absent attribute, so callers chain
     * toIntOrNull, toBoolean or orEmpty to handle both cases.
     */
    private fun getNodeAttribute(orderId: Int, rootName: String, nodeName: String): String? {
        LogUtils.debug("getNodeAttribute == $nodeName")
        val nodes = getTariffDocument(orderId)?.documentElement?.getElementsByTagName(rootName)
        return (nodes?.item(0) as? Element)?.getAttribute(nodeName)
    }

    /**
     * Reads an order id from the order element of the main file and returns 0 when the file, the
     * element or a number is missing.
     */
    override fun getTaximeterOrderIdLegacy(): Int {
        val orderId = getNodeAttribute(0, "order", "")?.toIntOrNull() ?: 0
        LogUtils.debug("getTaximeterOrderIdLegacy == $orderId")
        return orderId
    }
}
