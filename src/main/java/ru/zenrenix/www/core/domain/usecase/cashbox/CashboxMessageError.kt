/*
 * Gives each cashbox error a fixed pair of string resources. Code that handles an answer can match
 * the subclass and show both texts without a lookup table.
 */
package ru.zenrenix.www.core.domain.usecase.cashbox

import ru.zenrenix.www.core.R

/** An error of a cashbox answer: the code the server sends and the text the driver reads. */
sealed class CashboxMessageError(val textErrorCodeRes: Int, val textRes: Int) {

    /**
     * The subclasses are plain classes without equals and hold no state. Two instances of one
     * subclass are therefore not equal, so tell errors apart with is, not ==.
     */
    class AuthFailed : CashboxMessageError(R.string.cashbox_error_code_auth_failed, R.string.cashbox_error_auth_failed)

    class SettingsNotFound : CashboxMessageError(R.string.cashbox_error_code_settings_not_found, R.string.cashbox_error_settings_not_found)

    class ShiftClosed : CashboxMessageError(R.string.cashbox_error_code_shift_closed, R.string.cashbox_error_shift_closed)

    class NotEnoughCash : CashboxMessageError(R.string.cashbox_error_code_not_enough_cash, R.string.cashbox_error_not_enough_cash)

    class ServerError : CashboxMessageError(R.string.cashbox_error_code_server_error, R.string.cashbox_error_server_error)

    class IsBlocked : CashboxMessageError(R.string.cashbox_error_code_is_blocked, R.string.cashbox_error_is_blocked)

    class UnknownError : CashboxMessageError(R.string.cashbox_error_code_unknown, R.string.cashbox_error_unknown)
}
