/*
 * Keeps the main cashbox screen's state in step with the cashbox repository and the locale
 * settings table, and builds the menu rows from that state. observeCashbox merges the last-status,
 * blocked-reason and report streams, and each value is folded into the state through updateState
 * on the main scheduler. observeLocaleSettings adds the currency name in the same way. initCashbox
 * only sends a status request; the answer returns through the status stream into onCashboxState,
 * which is why the presenter subscribes before calling it.
 */
package ru.zenrenix.www.cashbox.maincashbox.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Completable
import java.util.Optional
import javax.inject.Inject
import ru.zenrenix.www.cashbox.maincashbox.presentation.adapter.CashboxMenuViewItem
import ru.zenrenix.www.cashbox.maincashbox.presentation.adapter.CashboxReportViewItem
import ru.zenrenix.www.core.data.database.dao.locale.LocaleSettingsDao
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.core.domain.extensions.ioToMain
import ru.zenrenix.www.core.domain.repository.CashBoxRepository
import ru.zenrenix.www.core.domain.usecase.cashbox.CashboxCommonState
import ru.zenrenix.www.core.domain.usecase.cashbox.CashboxConst

class MainCashboxModel @Inject constructor(
    schedulers: RxSchedulers,
    private val cashboxRepository: CashBoxRepository,
    private val localeSettingsDao: LocaleSettingsDao
) : BaseModel<MainCashboxState>(MainCashboxState(), schedulers), MainCashboxInteractor {

    /**
     * mergeArray subscribes to all three streams at once and fails as soon as any of them fails.
     * ignoreElements drops the values, so all the work happens in doOnNext. A report equal to the
     * text "null" is stored as an empty string, which blocks the Report row.
     */
    override fun observeCashbox(): Completable = Completable.mergeArray(
        cashboxRepository.observeLastCashboxStatus()
            .observeOn(schedulers.main())
            .doOnNext { optional -> optional.ifPresent(::onCashboxState) }
            .ignoreElements(),
        cashboxRepository.observeCashboxIsBlockedReason()
            .observeOn(schedulers.main())
            .doOnNext { reason -> updateState { copy(cashboxIsBlockedReason = reason) } }
            .ignoreElements(),
        cashboxRepository.observeCashboxReport()
            .observeOn(schedulers.main())
            .doOnNext { report -> updateState { withMenu(copy(cashboxReport = if (report == "null") "" else report)) } }
            .ignoreElements()
    )

    override fun observeLocaleSettings(): Completable = localeSettingsDao.observeLocaleSettings()
        .ioToMain(schedulers)
        .doOnNext { updateState { copy(currency = it.currencyName) } }
        .ignoreElements()

    override fun initCashbox() {
        cashboxRepository.sendCashboxConstMessage(CashboxConst.CASHBOX_STATUS.messageConst, 0f, true)
    }

    /**
     * Runs on the main thread, because the status stream is observed there. A failed status still
     * sets the opened, closed and blocked flags but empties the balance, so the presenter shows no
     * balance text. Any state other than these three kinds is ignored.
     */
    private fun onCashboxState(cashboxState: CashboxCommonState) {
        when (cashboxState) {
            is CashboxCommonState.CashboxStatus -> updateState {
                withMenu(
                    copy(
                        balance = if (cashboxState.isSuccess) Optional.of(cashboxState.balance) else Optional.empty(),
                        cashboxIsOpened = Optional.of(cashboxState.isOpened),
                        cashboxIsClosed = Optional.of(!cashboxState.isOpened),
                        cashboxIsBlocked = Optional.of(cashboxState.isBlocked),
                        firstLaunch = false
                    )
                )
            }
            is CashboxCommonState.CashboxReplenish -> if (cashboxState.isSuccess) {
                // Only the balance changes here, so the menu is not rebuilt: its rows depend only
                // on the blocked, opened and report fields.
                updateState { copy(balance = Optional.of(cashboxState.balance)) }
            }
            is CashboxCommonState.CashboxWithdraw -> if (cashboxState.isSuccess) {
                updateState { copy(balance = Optional.of(cashboxState.balance)) }
            }
            else -> Unit
        }
    }

    /** Replenish and withdraw need an open cashbox that is not blocked; the report needs a report. */
    private fun withMenu(state: MainCashboxState): MainCashboxState {
        // Empty Optionals count as not blocked and not opened, so both control rows stay blocked
        // until the first status arrives. Example: opened true and blocked false gives false,
        // while opened true and blocked true gives true.
        val isControlBlocked = state.cashboxIsBlocked.orElse(false) || !state.cashboxIsOpened.orElse(false)
        return state.copy(
            menuList = listOf(
                CashboxMenuViewItem(type = CashboxMenuItem.Replenish(blocked = isControlBlocked)),
                CashboxMenuViewItem(type = CashboxMenuItem.Withdraw(blocked = isControlBlocked)),
                CashboxReportViewItem(type = CashboxMenuItem.Report(blocked = state.cashboxReport.isEmpty()))
            )
        )
    }

    /**
     * Binds MainCashboxInteractor to this model in the singleton component, so injecting the
     * interface supplies a MainCashboxModel.
     */
    @Module
    @InstallIn(SingletonComponent::class)
    interface MainCashboxDomainModule {

        @Binds
        fun bindMainCashboxInteractor(model: MainCashboxModel): MainCashboxInteractor
    }
}
