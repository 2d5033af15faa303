/*
 * Keeps the cashbox control screen's state in step with cashbox responses and sends cashbox
 * commands. Each observe method returns a Completable that subscribes to a repository or DAO
 * stream, moves to the main scheduler and folds every emission into the shared state through
 * updateState, discarding the values themselves. Commands go through sendConstMessage, which
 * records the returned guid against its message constant in cashboxMap. observeCashboxState later
 * checks that map to decide whether a replenish or withdraw answer belongs to a request sent from
 * here. The caller must subscribe to the observers for any response to reach the state.
 */
package ru.zenrenix.www.cashbox.cashboxcontrol.domain

import io.reactivex.Completable
import java.util.Optional
import javax.inject.Inject
import ru.zenrenix.www.cashbox.control.OperationType
import ru.zenrenix.www.core.data.database.dao.locale.LocaleSettingsDao
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.core.domain.extensions.ioToMain
import ru.zenrenix.www.core.domain.repository.CashBoxRepository
import ru.zenrenix.www.core.domain.usecase.cashbox.CashboxCommonState
import ru.zenrenix.www.core.domain.usecase.cashbox.CashboxConst

class CashboxControlModel @Inject constructor(
    schedulers: RxSchedulers,
    private val cashboxRepository: CashBoxRepository,
    private val localeSettingsDao: LocaleSettingsDao
) : BaseModel<CashboxControlState>(CashboxControlState(), schedulers), CashboxControlInteractor {

    override fun observeCashboxSettings(): Completable {
        // Each settings emission replaces cashboxSettings. The Completable completes only when the
        // source stream does.
        return cashboxRepository.observeCashboxSettings()
            .observeOn(schedulers.main())
            .doOnNext {
                updateState(state.copy(cashboxSettings = it))
            }.ignoreElements()
    }

    override fun observeCashboxState(): Completable {
        return cashboxRepository.observeLastCashboxStatus()
            .observeOn(schedulers.main())
            .doOnNext { optionalResponse ->
                LogUtils.debug("observeCashboxState CONTL $optionalResponse state.guid ")
                // An empty Optional is skipped entirely, so the state keeps its previous values,
                // including showProgress.
                if (optionalResponse.isPresent) {
                    optionalResponse.get().run {
                        when (this) {
                            is CashboxCommonState.CashboxReplenish -> {
                                // The balance is updated for any successful replenish, even one
                                // whose guid is not in cashboxMap. Only operationResultType
                                // depends on the guid being known.
                                if (isSuccess) {
                                    updateState(state.copy(balance = Optional.of(balance)))
                                    if (state.cashboxMap.containsKey(guid)) {
                                        updateState(state.copy(operationResultType = OperationType.REPLENISH))
                                    }
                                }
                            }
                            is CashboxCommonState.CashboxWithdraw -> {
                                if (isSuccess) {
                                    LogUtils.debug("CashboxWithdraw balance = $balance")
                                    updateState(state.copy(balance = Optional.of(balance)))

                                    if (state.cashboxMap.containsKey(guid)) {
                                        updateState(state.copy(operationResultType = OperationType.WITHDRAW,
                                            balance = Optional.of(balance)))
                                    }
                                }
                            }
                            is CashboxCommonState.CashboxClosingShift -> {
                                // A successful close means the shift is now closed, so opened is
                                // stored as the negation of success. A failed close therefore
                                // leaves the cashbox reported as open.
                                updateState(state.copy(cashboxIsOpened = Optional.of(!isSuccess)))
                            }
                            is CashboxCommonState.CashboxOpeningShift -> {
                                // Opened mirrors success here: a failed opening reports the
                                // cashbox as not opened.
                                updateState(state.copy(cashboxIsOpened = Optional.of(isSuccess)))
                            }
                            else -> Unit
                        }
                        // The message result is stored for every status type, including types that
                        // no branch above handles; an answer ends the operation's progress.
                        updateState(state.copy(message = Optional.of(messageResult), showProgress = false))
                    }
                }
            }.ignoreElements()
    }

    override fun observeCashboxStatus(): Completable {
        return cashboxRepository.observeLastCashboxStatus()
            .observeOn(schedulers.main())
            .doOnNext { optionalResponse ->
                if (optionalResponse.isPresent) {
                    optionalResponse.get().run {
                        // Only CashboxStatus responses matter here. Other status types on the same
                        // stream are handled by observeCashboxState.
                        if (this is CashboxCommonState.CashboxStatus) {
                            updateState(
                                state.copy(
                                    balance = if (isSuccess && isOpened) {
                                        Optional.of(balance)
                                    } else {
                                        Optional.empty()
                                    },
                                    cashboxIsOpened = Optional.of(isOpened),
                                    cashboxIsBlocked = Optional.of(isBlocked)
                                )
                            )
                        }
                    }
                }
            }.ignoreElements()
    }

    override fun observeLocaleSettings(): Completable {
        return localeSettingsDao.observeLocaleSettings()
            .ioToMain(schedulers)
            .doOnNext {
                updateState(state.copy(currency = it.currencyName))
            }.ignoreElements()
    }

    override fun initCashbox() {
        // The sum parameter keeps its default of 0 for a status request.
        sendConstMessage(CashboxConst.CASHBOX_STATUS.messageConst)
    }

    override fun replenishCashbox(sum: String) {
        val messageConst = CashboxConst.CASHBOX_REPLENISH.messageConst
        // A sum that does not parse is still sent, as 0. A comma counts as the decimal separator.
        sendConstMessage(messageConst, sum.replace(",", ".").toFloatOrNull() ?: 0f)
        // Resetting after sending clears balance and the opened and blocked flags while the answer
        // is pending. showProgress stays true until observeCashboxState stores a message.
        resetCashboxState()
        updateState(state.copy(showProgress = true))
    }

    override fun withdrawCashbox(sum: String) {
        // Unlike replenish, an unparsable sum sends nothing and leaves the state unchanged. For
        // example, "abc" does nothing, while "7,25" sends 7.25f.
        sum.replace(",", ".").toFloatOrNull()?.let { inputMoney ->
            val messageConst = CashboxConst.CASHBOX_WITHDRAW.messageConst
            sendConstMessage(messageConst, inputMoney)
            resetCashboxState()
            updateState(state.copy(showProgress = true))
        }
    }

    private fun sendConstMessage(
        messageConst: Short,
        sum: Float = 0.0f
    ) {
        val guid = cashboxRepository.sendCashboxConstMessage(messageConst, sum, true)
        LogUtils.debug("sendConstMessage messageConst == $messageConst sum ==$sum")
        // Remember which request guid belongs to which operation
        val cashboxMap = state.cashboxMap.toMutableMap()
        cashboxMap.put(guid, messageConst)
        updateState(state.copy(cashboxMap = cashboxMap))
    }

    private fun resetCashboxState() {
        // operationResultType and message are not cleared here, so the previous result remains
        // until a new answer overwrites it.
        updateState(
            state.copy(
                balance = Optional.empty(),
                cashboxIsOpened = Optional.empty(),
                cashboxIsBlocked = Optional.empty()
            )
        )
    }
}
