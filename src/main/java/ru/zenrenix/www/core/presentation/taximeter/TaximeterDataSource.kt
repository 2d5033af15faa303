/*
 * Declares the contract for the taximeter engine behind the taximeter screen: lifecycle (onCreate,
 * init, restoreTaximeter, save, onDestroy), trip metering (start, waiting, stopping mode, border
 * zones), billing with payment and fiscal handling, and closing or terminating the order. Callers
 * give commands through the Unit-returning methods and read state through getters and properties.
 * Changes arrive asynchronously on RxJava observables, registered listeners and an Android
 * Handler. An order can be split into parts, so many members take or return either an order id or
 * an order-part id.
 */
package ru.zenrenix.www.core.presentation.taximeter

import android.content.Context
import android.os.Handler
import android.util.Pair

import io.reactivex.Observable

import java.util.Optional

import ru.zenrenix.www.core.data.network.order.TripCalcOrderState
import ru.zenrenix.www.core.presentation.bill.Bill
import ru.zenrenix.www.core.presentation.bill.BillAutoPayStatus
import ru.zenrenix.www.core.presentation.bill.BillDriverPayType
import ru.zenrenix.www.core.presentation.bill.BillItems
import ru.zenrenix.www.core.presentation.bill.BillResultListener
import ru.zenrenix.www.core.presentation.bill.BillUpdateListener
import ru.zenrenix.www.core.presentation.bill.Check
import ru.zenrenix.www.core.presentation.bill.PaymentQrCodeItems

interface TaximeterDataSource {
    fun updateTaximeterTripParams()
    fun resetTaximeterTripParams()
    fun updateRoutePoint()
    fun updateBillFragment()
    fun updateAllBillFragment()
    /**
     * The order id and the current border guid are set in one call, so they arrive together.
     */
    fun setOrderId(orderId: Int, curBorderGuid: String)
    fun isExistOrder(): Boolean
    fun isExistOrderAndTaximeter(): Boolean
    /**
     * isForbidReset defaults to false; Kotlin forbids overriding functions from redeclaring
     * default values, so every implementation inherits this default.
     */
    fun reset(isForbidReset: Boolean = false)
    fun setTaximeterExtraInfo(extra: String)
    fun setLastBorderGUID(guid: String)
    fun playFinishSound()
    /**
     * Emissions are wrapped in Optional because RxJava 2 observables cannot emit null, so an empty
     * Optional stands in for "no value".
     */
    fun observePlayFinishSound(): Observable<Optional<Boolean>>
    fun handlerInside()
    fun getCityName(): String
    fun getCityRangesExists(): Boolean
    fun getCityRangesVersion(): Int
    fun getQrCode(): String
    fun isBorder(): Boolean
    fun lastBorderGUID(): String
    fun createBorderGuid(): String
    /**
     * The guid is passed in rather than generated here; createBorderGuid is the member that
     * returns a new one.
     */
    fun startBorder(isHourly: Boolean, isCountry: Boolean, borderGuid: String)
    fun stop()
    fun off()
    fun taximeterLogIsUsed(): Boolean
    fun getCalcByTaximeter(): Boolean
    /**
     * getCalcByTaximeter returns a non-null Boolean, so this separate check is the only way to
     * tell an unset field from false.
     */
    fun getFieldCalcByTaximeterIsNull(): Boolean
    fun isPaidWait(): Boolean
    fun getTariffButtonsChanged(): Boolean
    fun setTariffButtonsChanged(changed: Boolean)
    fun getCaption(): String
    fun getCoords(): List<TaximeterRoutePoint>
    fun isVisibleTariffButton(): Boolean
    fun getTariffScriptButtons(): List<AppTaximeterTariffScriptButton>
    fun setCalculatedDBOrderPart(orderPartId: Int)
    fun setState(state: TaximeterState)
    fun getState(): TaximeterState
    fun isTaximeterOfCombinedOrder(): Boolean
    fun clearCombinedOrdersFromMainOrder()

    val isUseScript : Boolean
    val visibilityStopingBtn : Boolean
    val isCanCallCreatorTaxiPhone : Boolean
    val orderId : Int
    val orderPartId : Int
    val orderIdOrPartId : Int
    val isNotUseTaximeter : Boolean
    val isCombineOrderPart : Boolean
    val visibilityPausingBtn : Boolean
    val showingPrint : Boolean
    val bankCardSum : Float
    val cashSum : Float
    val isVisibleBankCardRow : Boolean
    val billItems: BillItems
    val isButtonReleaseVisible : Boolean
    val releaseTimeText : String

    /**
     * Streams bill items for one given part, unlike the billItems property, which takes no part
     * id.
     */
    fun observeBillItems(orderPartId: Int): Observable<BillItems>

    fun getBill(): Bill
    fun getBillNumber(context: Context): String
    fun getClientName(): String
    fun combinedOrdersIsEmpty(): Boolean
    fun initReleaseTimerListener(listener: TimerContract)
    fun initCalcTimerListener(listener: TimerContract)
    fun getPaymentQrCodeStatus(): Observable<PaymentQrCodeItems>
    fun getSuccessPaymentWithQrObservable(): Observable<Boolean>
    fun isUseSystemLog(): Boolean
    fun addLog(newString: String, fromVM: Boolean)
    fun getCreatorTaxiPhone(): String
    fun setCreatorTaxiPhone(creator: String)
    fun isNotDriverMovingToSourceAddress(): Boolean
    fun setDriverMovingToSourceAddress(driverMovingToSourceAddress: Boolean)
    fun getFreeWaitingTime(): Long
    fun isUseFreeWaitingTime(): Boolean
    fun getWaitTimeSec(): Long
    fun getClientId(): Int
    fun getTariffId(): Int
    fun getInCity(): Boolean
    fun startOrEndStoppingMode()
    fun start()
    fun deleteTaximeter(orderPartId: Int)
    fun deleteFiles(deleteLog: Boolean, orderPartId: Int)
    fun orderRecalcSumParts(sum: Float)
    fun init()
    /**
     * loadDataFromMainTaximeter defaults to false and, like every interface default, cannot be
     * redeclared by implementations.
     */
    fun onCreate(orderId: Int, orderPartId: Int, loadDataFromMainTaximeter: Boolean = false)
    fun save()
    fun restoreTaximeter()
    fun getTripTimeSecInStr(): String
    fun getTripDistance(): Double
    fun getUseCalcTMRoute(): Boolean
    fun getSpeed(): Double
    fun getClientPhone(): String
    fun getBlockCalcAndUseOperSum(): Boolean
    fun getAmountModify(): AmountModifyEnum
    fun canNotAmountModifyOrUseTaximeter(amount: Float): Boolean
    fun getDrvInfo(): TaximeterDriverInfo
    fun finishTaximeterWorking()
    fun setCalculatedDBOrder()
    fun addPaymentInfo(paymentInfo: TaximeterPaymentInfo?)
    fun fiscalInfoReceived(): Boolean
    fun setSuccessPrintFiscal()
    fun startStoppingMode()
    fun getStoppingMode(): Boolean
    fun startWaiting()
    fun stopWaiting()
    fun getCurHandSum(): Float
    fun setCurHandSum(sum: Float)
    fun getHandSumLessRestrict(): Boolean
    fun getCurrentPartIndex(): Int
    fun getSumStr(): String
    fun isNeedShowStandOutTaximeter(): Boolean
    /**
     * The target order is passed explicitly as forOrderId instead of being taken from orderId; the
     * status itself is a raw Byte code.
     */
    fun setAutoPaymentStatus(
            forOrderId: Int,
            useAutoPayment: Boolean,
            autoPaymentStatus: Byte,
            fastAutoPaymentEnabled: Boolean,
            autoPaymentPaySystem: Int
    )

    fun getAutoPaymentStatus(): BillAutoPayStatus
    fun getDriverPayType(): BillDriverPayType
    fun setDriverPayType(driverPayType: BillDriverPayType)
    fun acceptCashboxPayment(accepted: Boolean, clientCashSum: Float, cashChangeSum: Float, terminalSum: Float)
    fun needWaitPayment(): Boolean
    fun needPrintCheck(): Boolean
    fun createCheck(): Check
    fun waitingFiscalDataIsOver(): Boolean
    fun stoppingMode(): Boolean
    fun onDestroy()
    fun needWaitingForFiscalInfo(): Boolean
    fun closeOrder(success: Boolean)
    /**
     * Takes the same success flag as closeOrder; the two differ only in when the close happens.
     */
    fun closeOrderWithDelay(success: Boolean)
    fun terminate()
    fun terminateOrder(success: Boolean)
    fun setTaximeterCombinedOrder()
    fun setFiscalOperationInfo(fiscOp: TaximeterFiscalInfo?)
    fun setFiscalStatus(fiscStatus: Int)
    fun setNewOrderIdOfMainTaximeter(orderId: Int)
    /**
     * Receives the state of the cancelled combined order so the main taximeter can be recalculated
     * from it.
     */
    fun recalcMainTaximeterAfterCancelledCombineOrder(orderState: TaximeterOrderState)
    fun deleteAllTaximeterParts()
    fun observeClientFinishOrder(): Observable<Boolean>
    /**
     * This is the only getter in the contract that returns a nullable value, so callers must
     * handle null.
     */
    fun getMoreString(line: Int): String?
    fun getOrderData(): TaximeterOrderInfo
    /**
     * With the defaults isPart = false and orderId = 0, a call passing only orderItem updates the
     * order without targeting a part.
     */
    fun updateOrderData(orderItem: TaximeterOrderInfo, isPart: Boolean = false, orderId: Int = 0)
    /**
     * The overload with an id reads the state of a specific order; the one without reads the
     * current order.
     */
    fun getOrderState(orderId: Int): TaximeterOrderState
    fun getOrderState(): TaximeterOrderState
    fun setOrderState(state: TaximeterOrderState)
    fun setClientEmail(email: String)
    fun setUseSeparateAccount(use: Boolean)
    fun setTripCalcOrderState(state: TripCalcOrderState)
    /**
     * The taximeter state is a raw Int code for the given order id.
     */
    fun setServerTaximeterState(oderId: Int, taximeterState: Int)
    fun isShowingTaximeter(): Boolean
    /**
     * Each emission is an android.util.Pair of update type and an Int, read through first and
     * second.
     */
    fun observeTaximeter(): Observable<Pair<TaximeterUpdateType, Int>>
    fun setActualWaitTime(waitTime: Int, orderId: Int)
    fun getIsNeedTerminateBill(): Boolean
    fun isTerminated(): Boolean
    fun setPrintCheckManuallyChecked(checked: Boolean)
    fun isWaitingForFiscOperation(): Boolean
    fun setWaitingForFiscOperation(waiting: Boolean)
    fun setUpdateFiscalInfoListener(listener: BillUpdateListener)
    /**
     * Work posted through an Android Handler runs on that handler's Looper thread, so the thread
     * used for updates depends on the caller's Handler.
     */
    fun setUpdateTaximeterHandler(h: Handler)
    fun setUpdateTimerListener(listener: BillResultListener)
    fun calcOrderAndShowBill(): Boolean
    /**
     * Exists alongside combinedOrderIds, so combined order ids can come from a file or from the
     * in-memory state.
     */
    fun combinedOrderIdsFromFile(): List<Int>
    fun useSeparateAccount(): Boolean
    fun combinedOrderIds(): List<Int>
    /**
     * ignoreInRadius is a flag passed along with the point id being checked.
     */
    fun checkPoint(ignoreInRadius: Boolean, pointId: Int)
    fun isLastOrderPart(): Boolean
    fun isExistClientChat(orderId: Int): Boolean
    fun isFinish(): Boolean
    fun getCityRangeHasCitiesForRegularOrder(): Boolean
    fun isButtonClientAbsentEnabled(): Boolean
    fun buttonClientAbsentVisible(): Boolean
    fun stopReleaseTimer()
}
