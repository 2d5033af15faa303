/*
 * Operations behind the cashbox control screen's state: four Completables the presenter keeps
 * subscribed, a server query, and replenish and withdraw taking the sum as typed text.
 */
package ru.zenrenix.www.cashbox.cashboxcontrol.domain

import io.reactivex.Completable
import ru.zenrenix.www.core.domain.Interactor

interface CashboxControlInteractor : Interactor<CashboxControlState> {

    fun observeCashboxSettings(): Completable

    fun observeCashboxState(): Completable

    fun observeCashboxStatus(): Completable

    fun observeLocaleSettings(): Completable

    /** Asks the server for the cashbox status and balance. */
    fun initCashbox()

    fun replenishCashbox(sum: String)

    fun withdrawCashbox(sum: String)
}
