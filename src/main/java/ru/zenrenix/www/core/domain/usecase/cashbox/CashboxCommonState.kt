/*
 * Models the outcomes of cashbox operations as one sealed hierarchy, so a `when` over
 * CashboxCommonState can cover every subtype without an else branch. Each subtype shares a code, a
 * guid, a message and a success flag, and some add a balance or status flags.
 */
package ru.zenrenix.www.core.domain.usecase.cashbox

sealed class CashboxCommonState {

    /**
     * Each subtype gives this a different default, but it is an ordinary constructor parameter, so
     * a caller can still pass any value.
     */
    abstract val code: Short
    abstract val guid: String
    abstract val messageResult: String
    abstract val isSuccess: Boolean

    data class CashboxStatus(
        override val code: Short = 171,
        override val isSuccess: Boolean,
        override val guid: String,
        override val messageResult: String,
        val balance: Float,
        val isOpened: Boolean,
        val isBlocked: Boolean,
    ) : CashboxCommonState()

    data class CashboxOpeningShift(
        override val code: Short = 172,
        override val isSuccess: Boolean,
        override val guid: String,
        override val messageResult: String,
    ) : CashboxCommonState()

    data class CashboxClosingShift(
        override val code: Short = 173,
        override val isSuccess: Boolean,
        override val guid: String,
        override val messageResult: String,
    ) : CashboxCommonState()

    data class CashboxReplenish(
        override val code: Short = 174,
        override val isSuccess: Boolean,
        override val guid: String,
        override val messageResult: String,
        val balance: Float,
    ) : CashboxCommonState()

    data class CashboxWithdraw(
        override val code: Short = 175,
        override val isSuccess: Boolean,
        override val guid: String,
        override val messageResult: String,
        val balance: Float,
    ) : CashboxCommonState()

    /**
     * Only the six flags lack defaults here; nothing stops several of them, or none, from being
     * true at once.
     */
    data class CashboxCurrentStatus(
        override val code: Short = 181,
        override val isSuccess: Boolean = true,
        override val guid: String = "",
        override val messageResult: String = "",
        val isUnknown: Boolean,
        val isChecked: Boolean,
        val isOpened: Boolean,
        val isError: Boolean,
        val isBlocked: Boolean,
        val isClosed: Boolean,
    ) : CashboxCommonState()

}
