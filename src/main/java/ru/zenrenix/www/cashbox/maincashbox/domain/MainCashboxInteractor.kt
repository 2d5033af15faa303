package ru.zenrenix.www.cashbox.maincashbox.domain

import io.reactivex.Completable
import ru.zenrenix.www.core.domain.Interactor

interface MainCashboxInteractor : Interactor<MainCashboxState> {

    /** The cashbox's status, balance, blocked reason and report as the server sends them. */
    fun observeCashbox(): Completable

    fun observeLocaleSettings(): Completable

    /** Asks the server for the cashbox status and balance. */
    fun initCashbox()
}
