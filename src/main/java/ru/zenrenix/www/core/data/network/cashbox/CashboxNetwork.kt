package ru.zenrenix.www.core.data.network.cashbox

import io.reactivex.Observable
import java.util.Optional
import ru.zenrenix.www.core.domain.usecase.cashbox.CashboxCommonState

/** The cashbox packets of the dispatch server: Network hands them in, the cashbox screens read them. */
interface CashboxNetwork {

    fun observeCashboxState(): Observable<Optional<CashboxCommonState>>

    fun observeCashboxCurrentStatus(): Observable<Optional<CashboxCommonState.CashboxCurrentStatus>>

    fun observeCashboxCurrentBalance(): Observable<Optional<Float>>

    fun observeCashboxIsBlockedReason(): Observable<String>

    fun observeCashboxReport(): Observable<String>

    fun observeCashboxSettings(): Observable<Optional<CashboxSettingsResponse>>

    fun receiveCashboxSettings(useManualCashboxControl: Boolean, blockAccessToOrdersIfCashboxClosed: Boolean)

    fun receiveCashboxCurrentState(inBuffer: ByteArray, size: Int)

    fun receiveCashboxState(inBuffer: ByteArray, head: Short, size: Int)

    fun getCashboxMap(): HashMap<String, Int>

    /** Sends the cashbox request messageConst with its sum; the request's guid. */
    fun sendGetCashboxStatus(messageConst: Short, sum: Float): String

    fun getCashboxIsOpened(): Boolean

    fun getCashboxCanControl(): Boolean
}
