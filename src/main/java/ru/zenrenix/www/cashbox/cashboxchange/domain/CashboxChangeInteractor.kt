/*
 * Declares the cashbox-change operations of an Interactor typed with CashboxChangeState. The five
 * observe methods return Completable. initCashbox, saveCashboxPayment and updateTaximeter return
 * nothing. withdrawCashbox and replenishCashbox take the sum as a String and return a String.
 */
package ru.zenrenix.www.cashbox.cashboxchange.domain

import io.reactivex.Completable
import ru.zenrenix.www.core.domain.Interactor

interface CashboxChangeInteractor : Interactor<CashboxChangeState> {

    fun initCashbox()

    fun observeCashboxCurrentStatus(): Completable

    fun observeCashboxState(): Completable

    fun observeCashboxSettings(): Completable

    fun observeLocaleSettings(): Completable

    fun observeCashboxBalance(): Completable

    fun withdrawCashbox(sum: String): String

    fun replenishCashbox(sum: String): String

    fun saveCashboxPayment(orderPartId: Int, replenishGuid: String, withdrawGuid: String)

    fun updateTaximeter(
        orderPartId: Int,
        clientCashSum: String,
        cashboxChangeSum: String,
        terminalSum: String
    )
}
