/*
 * Domain contract for the cashbox: streams of settings, last status, report and blocked reason,
 * plus one send method that returns the request's guid. CashBoxRepositoryImpl implements it over
 * the network layer.
 */
package ru.zenrenix.www.core.domain.repository

import io.reactivex.Observable
import java.util.Optional
import ru.zenrenix.www.core.domain.usecase.cashbox.CashboxCommonState
import ru.zenrenix.www.core.domain.usecase.cashbox.CashboxSettings

interface CashBoxRepository {

    fun observeCashboxSettings(): Observable<Optional<CashboxSettings>>

    fun observeLastCashboxStatus(): Observable<Optional<CashboxCommonState>>

    /** Sends the cashbox request messageConst with its sum; the request's guid. */
    fun sendCashboxConstMessage(messageConst: Short, sum: Float, isManual: Boolean): String

    fun observeCashboxReport(): Observable<String>

    fun observeCashboxIsBlockedReason(): Observable<String>
}
