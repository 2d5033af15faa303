/*
 * Implements CashBoxRepository over CashboxNetwork: the settings stream combines three network
 * streams, and the other methods pass network streams and requests through unchanged.
 * observeCashboxSettings uses combineLatest, so it emits nothing until settings, status and
 * balance have each emitted once, then emits again on any change. The nested Dagger module binds
 * this class as the CashBoxRepository across the singleton component. The class itself has no
 * scope annotation, so Dagger may create a new instance for each injection.
 */
package ru.zenrenix.www.core.data.repository

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Observable
import io.reactivex.functions.Function3
import java.util.Optional
import javax.inject.Inject
import ru.zenrenix.www.core.data.network.cashbox.CashboxNetwork
import ru.zenrenix.www.core.domain.repository.CashBoxRepository
import ru.zenrenix.www.core.domain.usecase.cashbox.CashboxCommonState
import ru.zenrenix.www.core.domain.usecase.cashbox.CashboxSettings

class CashBoxRepositoryImpl @Inject constructor(
    private val cashboxNetwork: CashboxNetwork
) : CashBoxRepository {

    /** The server's settings with the cashbox's current status and balance; empty until the settings come. */
    override fun observeCashboxSettings(): Observable<Optional<CashboxSettings>> = Observable.combineLatest(
        cashboxNetwork.observeCashboxSettings(),
        cashboxNetwork.observeCashboxCurrentStatus(),
        cashboxNetwork.observeCashboxCurrentBalance(),
        Function3 { settings, status, balance ->
            settings.map {
                // With no status yet, the cashbox counts as not blocked, cashboxIsClosed and
                // cashboxIsOpened stay empty Optionals, and an unknown balance becomes 0. For
                // example, settings present with status and balance empty gives false, empty,
                // empty and 0.
                val current = status.orElse(null)
                CashboxSettings(
                    cashboxIsBlocked = current?.isBlocked ?: false,
                    cashboxIsClosed = status.map { state -> state.isClosed },
                    cashboxIsOpened = status.map { state -> state.isOpened },
                    useManualCashboxControl = it.useManualCashboxControl,
                    blockAccessToOrdersIfCashboxClosed = it.blockAccessToOrdersIfCashboxClosed,
                    balance = balance.orElse(0f)
                )
            }
        })

    override fun observeLastCashboxStatus(): Observable<Optional<CashboxCommonState>> =
        cashboxNetwork.observeCashboxState()

    override fun sendCashboxConstMessage(messageConst: Short, sum: Float, isManual: Boolean): String =
        cashboxNetwork.sendGetCashboxStatus(messageConst, sum)

    override fun observeCashboxReport(): Observable<String> = cashboxNetwork.observeCashboxReport()

    override fun observeCashboxIsBlockedReason(): Observable<String> = cashboxNetwork.observeCashboxIsBlockedReason()

    @Module
    @InstallIn(SingletonComponent::class)
    interface CashBoxRepositoryModule {

        @Binds
        fun bindCashBoxRepository(repository: CashBoxRepositoryImpl): CashBoxRepository
    }
}
