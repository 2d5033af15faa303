/*
 * Interactor contract that exposes the raw cashbox report string stream.
 */
package ru.zenrenix.www.cashbox.cashboxreport.domain

import io.reactivex.Observable

import ru.zenrenix.www.core.domain.Interactor

interface CashboxReportInteractor : Interactor<CashboxReportState> {

    fun observeCashboxReport(): Observable<String>
}
