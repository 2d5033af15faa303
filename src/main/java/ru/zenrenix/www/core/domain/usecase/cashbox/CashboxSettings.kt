/*
 * Immutable cashbox status and settings; the defaults give an unblocked cashbox with zero balance
 * and unset, rather than false, open and closed flags.
 */
package ru.zenrenix.www.core.domain.usecase.cashbox

import java.util.Optional

data class CashboxSettings(
    val cashboxIsBlocked: Boolean = false,
    val cashboxIsClosed: Optional<Boolean> = Optional.empty(),
    val cashboxIsOpened: Optional<Boolean> = Optional.empty(),
    val useManualCashboxControl: Boolean = false,
    val blockAccessToOrdersIfCashboxClosed: Boolean = false,
    val balance: Float = 0F,
)
