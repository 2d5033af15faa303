/*
 * Sends cashbox commands and turns the binary server replies into observable cashbox state.
 * sendGetCashboxStatus tags each command with a random guid and records it in cashboxMap.
 * receiveCashboxState decodes a shared header (guid, success flag, error text), then a tail chosen
 * by the message head, and fans the results out to several BehaviorSubjects.
 * receiveCashboxCurrentState and receiveCashboxSettings feed their own subjects, which
 * getCashboxIsOpened and getCashboxCanControl read synchronously. Every subject is created with a
 * default, so a new subscriber gets a value at once.
 */
package ru.zenrenix.www.core.data.network

import android.content.Context

import dagger.hilt.android.qualifiers.ApplicationContext

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import java.util.Optional
import java.util.UUID

import javax.inject.Inject

import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.core.data.network.cashbox.CashboxNetwork
import ru.zenrenix.www.core.data.network.cashbox.CashboxSettingsResponse
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.domain.usecase.cashbox.CashboxActualStatus
import ru.zenrenix.www.core.domain.usecase.cashbox.CashboxCommonState
import ru.zenrenix.www.core.domain.usecase.cashbox.CashboxConst
import ru.zenrenix.www.core.domain.usecase.cashbox.CashboxMessageError
import ru.zenrenix.www.core.presentation.extensions.getOrNull
import ru.zenrenix.www.utils.Utils

class CashboxNetworkImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val network: Network
) : BaseNetwork(), CashboxNetwork {
    /**
     * Maps each request guid to the message constant it was sent with. Entries are added per
     * request and nothing in this class removes them. getCashboxMap hands out this same map.
     */
    private var cashboxMap = hashMapOf<String, Int>()

    /**
     * The balance starts at 0 and is replaced only by replies that carry a balance field.
     */
    private val cashboxBalanceSubject = BehaviorSubject.createDefault<Optional<Float>>(Optional.of(0f))

    /**
     * This is re-emitted at the end of every receiveCashboxState, so an empty string here means
     * the last reply had no reason.
     */
    private val cashboxIsBlockedReasonSubject = BehaviorSubject.createDefault("")

    private val cashboxReportSubject = BehaviorSubject.createDefault("")

    private val cashboxCommonStateSubject =
        BehaviorSubject.createDefault<Optional<CashboxCommonState>>(Optional.empty())

    private val cashboxCurrentStateSubject =
        BehaviorSubject.createDefault<Optional<CashboxCommonState.CashboxCurrentStatus>>(Optional.empty())

    /**
     * Only CASHBOX_STATUS replies are pushed here, in addition to the common state subject.
     */
    private val cashboxStatusSubject =
        BehaviorSubject.createDefault<Optional<CashboxCommonState>>(Optional.empty())

    private val cashboxSettingsSubject =
        BehaviorSubject.createDefault<Optional<CashboxSettingsResponse>>(Optional.empty())

    override fun observeCashboxState(): Observable<Optional<CashboxCommonState>> {
        return cashboxCommonStateSubject
    }

    override fun observeCashboxCurrentStatus(): Observable<Optional<CashboxCommonState.CashboxCurrentStatus>> {
        return cashboxCurrentStateSubject
    }

    override fun observeCashboxCurrentBalance(): Observable<Optional<Float>> {
        return cashboxBalanceSubject
    }

    override fun observeCashboxIsBlockedReason(): Observable<String> {
        return cashboxIsBlockedReasonSubject
    }

    override fun observeCashboxReport(): Observable<String> {
        return cashboxReportSubject
    }

    override fun receiveCashboxSettings(
        useManualCashboxControl: Boolean,
        blockAccessToOrdersIfCashboxClosed: Boolean
    ) {
        cashboxSettingsSubject.onNext(
            Optional.of(
                CashboxSettingsResponse(
                    useManualCashboxControl,
                    blockAccessToOrdersIfCashboxClosed
                )
            )
        )
    }

    override fun receiveCashboxCurrentState(inBuffer: ByteArray, size: Int) {
        // Byte 0 is used as an index into CashboxActualStatus.values(). An index outside the enum,
        // including a negative one from a signed byte, gives a null status.
        val status = CashboxActualStatus.values().getOrNull(inBuffer.get(0).toInt())

        LogUtils.debug("CASHBOX_CURRENT_STATUS $status")

        // When the status is matched exactly one flag is true. A null status leaves all six flags
        // false, yet it is still published.
        val cashboxCurrentStatus = CashboxCommonState.CashboxCurrentStatus(
            isUnknown = status == CashboxActualStatus.UNKNOWN,
            isChecked = status == CashboxActualStatus.IS_CHECKED,
            isOpened = status == CashboxActualStatus.IS_OPENED,
            isError = status == CashboxActualStatus.IS_ERROR,
            isBlocked = status == CashboxActualStatus.IS_BLOCKED,
            isClosed = status == CashboxActualStatus.IS_CLOSED
        )

        cashboxCurrentStateSubject.onNext(Optional.of(cashboxCurrentStatus))
    }

    override fun receiveCashboxState(inBuffer: ByteArray, head: Short, size: Int) {
        // The first int is the byte length of the guid string that follows it.
        val port = Utils.ByteaToInt(inBuffer, 0)
        val guid = Utils.ByteaToString(inBuffer, 4, port, network.charsetName)

        // The offset now points past the length and the guid. For example, a 36-byte guid gives
        // bytesRead 40: the success byte sits at 40, the error length at 41 and the error text
        // starts at 45.
        var bytesRead = 4 + port

        val isSuccess = inBuffer[bytesRead++] == 1.toByte()

        val lenError = Utils.ByteaToInt(inBuffer, bytesRead)
        bytesRead += 4

        val errorText = Utils.ByteaToString(inBuffer, bytesRead, lenError, network.charsetName)
        bytesRead += lenError

        // The error text is compared with code strings from resources and mapped to user-facing
        // text. A known code wins even when isSuccess is true. A successful reply with unmatched
        // text gives an empty message, and a failed reply with unmatched text gives the generic
        // unknown-error text.
        val error = when {
            errorText == context.getString(CashboxMessageError.AuthFailed().textErrorCodeRes) -> {
                context.getString(CashboxMessageError.AuthFailed().textRes)
            }
            errorText == context.getString(CashboxMessageError.SettingsNotFound().textErrorCodeRes) -> {
                context.getString(CashboxMessageError.SettingsNotFound().textRes)
            }
            errorText == context.getString(CashboxMessageError.ShiftClosed().textErrorCodeRes) -> {
                context.getString(CashboxMessageError.ShiftClosed().textRes)
            }
            errorText == context.getString(CashboxMessageError.NotEnoughCash().textErrorCodeRes) -> {
                context.getString(CashboxMessageError.NotEnoughCash().textRes)
            }
            errorText == context.getString(CashboxMessageError.ServerError().textErrorCodeRes) -> {
                context.getString(CashboxMessageError.ServerError().textRes)
            }
            errorText == context.getString(CashboxMessageError.IsBlocked().textErrorCodeRes) -> {
                context.getString(CashboxMessageError.IsBlocked().textRes)
            }
            errorText == context.getString(CashboxMessageError.UnknownError().textErrorCodeRes) -> {
                context.getString(CashboxMessageError.UnknownError().textRes)
            }
            isSuccess -> {
                ""
            }
            else -> {
                context.getString(CashboxMessageError.UnknownError().textRes)
            }
        }

        LogUtils.debug("receiveCashboxState errorMessage == $error $errorText head = ${head.toInt()},  $guid ")

        // A null here means the reply did not carry that field, and the matching subject is left
        // untouched below.
        var cashboxCommonState: CashboxCommonState? = null
        var balance: Float? = null
        var reportBody: String? = null
        var isBlockedReason = ""

        when (head) {
            CashboxConst.CASHBOX_STATUS.messageConst -> {
                // The status tail is a float balance, a shift-opened byte and a blocked byte, then
                // an optional length-prefixed blocked reason.
                balance = Utils.ByteaToFloat(inBuffer, bytesRead)
                bytesRead += 4

                val isShiftOpened = inBuffer[bytesRead++] == 1.toByte()
                val isBlocked = inBuffer[bytesRead++] == 1.toByte()

                // The blocked reason is optional and is read only while unread bytes remain before
                // size.
                if (bytesRead < size) {
                    val lenIssuer = Utils.ByteaToInt(inBuffer, bytesRead)
                    bytesRead += 4

                    isBlockedReason =
                        Utils.ByteaToString(
                            inBuffer,
                            bytesRead,
                            lenIssuer,
                            network.charsetName
                        )
                    bytesRead += lenIssuer
                }

                val cashboxStatus = CashboxCommonState.CashboxStatus(
                    isSuccess = isSuccess,
                    guid = guid,
                    messageResult = error,
                    balance = balance,
                    isOpened = isShiftOpened,
                    isBlocked = isBlocked
                )
                cashboxCommonState = cashboxStatus

                cashboxStatusSubject.onNext(Optional.of(cashboxStatus))
            }
            // An opening reply has no balance, so only the optional blocked reason follows the
            // header.
            CashboxConst.CASHBOX_OPENING.messageConst -> {
                if (bytesRead < size) {
                    val lenIssuer = Utils.ByteaToInt(inBuffer, bytesRead)
                    bytesRead += 4

                    isBlockedReason =
                        Utils.ByteaToString(
                            inBuffer,
                            bytesRead,
                            lenIssuer,
                            network.charsetName
                        )
                    bytesRead += lenIssuer
                }

                cashboxCommonState = CashboxCommonState.CashboxOpeningShift(
                    isSuccess = isSuccess,
                    guid = guid,
                    messageResult = error
                )
            }
            // A closing reply may carry a blocked reason and then a report. Each is read only if
            // bytes remain, so the report is never read without first consuming the reason slot.
            CashboxConst.CASHBOX_CLOSING.messageConst -> {
                if (bytesRead < size) {
                    val lenIssuer = Utils.ByteaToInt(inBuffer, bytesRead)
                    bytesRead += 4

                    isBlockedReason =
                        Utils.ByteaToString(
                            inBuffer,
                            bytesRead,
                            lenIssuer,
                            network.charsetName
                        )
                    bytesRead += lenIssuer
                }

                // разделы отчета с ФД для открытие/закрытие или внесения/изъятия ДС
                reportBody = if (bytesRead < size) {
                    // The report is a 4-byte length followed by that many bytes of text. bytesRead
                    // is not advanced afterwards because nothing else is read.
                    val lenReport = Utils.ByteaToInt(inBuffer, bytesRead)
                    bytesRead += 4

                    Utils.ByteaToString(inBuffer, bytesRead, lenReport, network.charsetName)
                } else {
                    null
                }

                cashboxCommonState = CashboxCommonState.CashboxClosingShift(
                    isSuccess = isSuccess,
                    guid = guid,
                    messageResult = error
                )
            }
            // Replenish and withdraw replies share one layout: a 4-byte float balance, then the
            // optional length-prefixed blocked reason.
            CashboxConst.CASHBOX_REPLENISH.messageConst -> {
                balance = Utils.ByteaToFloat(inBuffer, bytesRead)
                bytesRead += 4

                if (bytesRead < size) {
                    val lenIssuer = Utils.ByteaToInt(inBuffer, bytesRead)
                    bytesRead += 4

                    isBlockedReason =
                        Utils.ByteaToString(
                            inBuffer,
                            bytesRead,
                            lenIssuer,
                            network.charsetName
                        )
                    bytesRead += lenIssuer
                }

                // This logs the balance just parsed, before any subject is updated.
                LogUtils.debug("receiveCashboxState isSuccess == $isSuccess  balance==$balance")

                cashboxCommonState = CashboxCommonState.CashboxReplenish(
                    isSuccess = isSuccess,
                    guid = guid,
                    messageResult = error,
                    balance = balance
                )
            }
            CashboxConst.CASHBOX_WITHDRAW.messageConst -> {
                balance = Utils.ByteaToFloat(inBuffer, bytesRead)
                bytesRead += 4

                if (bytesRead < size) {
                    val lenIssuer = Utils.ByteaToInt(inBuffer, bytesRead)
                    bytesRead += 4

                    isBlockedReason =
                        Utils.ByteaToString(
                            inBuffer,
                            bytesRead,
                            lenIssuer,
                            network.charsetName
                        )
                    bytesRead += lenIssuer
                }

                cashboxCommonState = CashboxCommonState.CashboxWithdraw(
                    isSuccess = isSuccess,
                    guid = guid,
                    messageResult = error,
                    balance = balance
                )
            }
        }
        // An unrecognised head matches no branch. Only the blocked-reason subject is then emitted,
        // with an empty string.
        cashboxCommonState?.let { cashboxCommonStateSubject.onNext(Optional.of(it)) }
        // Only the status, replenish and withdraw branches set a balance, so opening and closing
        // replies leave the last balance in place.
        balance?.let { cashboxBalanceSubject.onNext(Optional.of(it)) }
        reportBody?.let { cashboxReportSubject.onNext(it) }

        // This is emitted unconditionally, so a reply without a reason clears any earlier blocked
        // reason.
        cashboxIsBlockedReasonSubject.onNext(isBlockedReason)
    }

    override fun getCashboxMap(): HashMap<String, Int> {
        return cashboxMap
    }

    override fun sendGetCashboxStatus(messageConst: Short, sum: Float): String {
        // The guid is both stored and returned, so the caller can later match a reply's guid to
        // the command that caused it.
        val guid = UUID.randomUUID().toString()
        cashboxMap[guid] = messageConst.toInt()

        LogUtils.debug("sendGetCashboxStatus ${messageConst.toInt()} guid $guid sum == $sum")

        network.sendGetCashboxStatus(guid, messageConst, sum)

        return guid
    }

    override fun observeCashboxSettings(): Observable<Optional<CashboxSettingsResponse>> {
        return cashboxSettingsSubject
    }

    override fun getCashboxIsOpened(): Boolean {
        // Returns false until a current-status reply has been received, or when the Optional is
        // empty.
        return cashboxCurrentStateSubject.value?.getOrNull()?.isOpened ?: false
    }

    /**
     * Returns false until receiveCashboxSettings has supplied settings.
     */
    override fun getCashboxCanControl(): Boolean {
        return cashboxSettingsSubject.value?.getOrNull()?.useManualCashboxControl ?: false
    }
}
