/*
 * Holds one snapshot of the taximeter: order and meter state, route points, trip distance and time
 * counters, pause and start timestamps, payment sums split by channel, the bill, stop data and
 * cashbox results. Every property has a default, so TaximeterInfo() gives an empty state, and
 * callers change fields through the data class copy().
 */
package ru.zenrenix.www.core.presentation.taximeter

import java.time.LocalDateTime
import ru.zenrenix.www.core.presentation.bill.Bill
import ru.zenrenix.www.core.presentation.bill.BillAutoPayStatus
import ru.zenrenix.www.core.presentation.bill.BillDriverPayType

/**
 * As a data class, its equals, hashCode, toString and copy cover every constructor property,
 * including the private mutable lastSpeedTime, so two snapshots that differ only there are
 * unequal. Date fields default to MIN_DATE rather than null.
 */
data class TaximeterInfo(
    val orderState: TaximeterOrderState = TaximeterOrderState.None,
    val state: TaximeterState = TaximeterState.None,
    val coords: List<TaximeterRoutePoint> = emptyList(),
    val stoppingMode: Boolean = false,
    val tripDistance: Double = 0.0,
    val tripTimeSec: Int = 0,
    val movingDistance: Double = 0.0,
    val movingTimeSec: Int = 0,
    val waitTimeSec: Long = 0,
    val tripTimeSecBeforeTaximeter: Long = 0,
    val fullTripTimeSec: Long = 0,
    val sendCurrentTime: Long = 0,
    val bankCardSum: Float = 0f,
    val sumStr: String = "0",
    val orderBankCardSum: Float = 0f,
    val fastAutoPaymentBankCardSum: Float = 0f,
    val yandexBankCardSum: Float = 0f,
    private var lastSpeedTime: Long = 0,
    val lastPauseStartedTime: LocalDateTime = MIN_DATE,
    val pauseTimeSec: Long = 0,
    val startTaximeterTime: LocalDateTime = MIN_DATE,
    val startTripCalcTime: LocalDateTime = MIN_DATE,
    val caption: String = "",
    val isUseCurrentSum: Boolean = false,
    val totalSum: Float = 0f,
    val useTotalSum: Boolean = false,
    val sum: Float = 0f,
    val tariffButtons: List<TaximeterTariffButton> = emptyList(),
    val bill: Bill = Bill(),
    val taximeterStop: TaximeterStop = TaximeterStop(),
    val curHandSum: Float = 0f,
    val tripDistanceBeforeTaximeter: Double = 0.0,
    val taximeterExtraInfo: String = "",
    val autoPaymentStatus: BillAutoPayStatus = BillAutoPayStatus.None,
    val driverPayType: BillDriverPayType = BillDriverPayType.DefaultType,
    val isFiscalOperationCreationStarted: Boolean = false,
    val isCashboxPaymentAccepted: Boolean = false,
    val cashboxClientCash: Float = 0f,
    val cashboxClientChangeSum: Float = 0f,
    val terminalAmount: Float = 0f
)
