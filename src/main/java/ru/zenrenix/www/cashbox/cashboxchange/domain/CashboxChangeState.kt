/*
 * Immutable state for cashbox change, where every field has a default so a no-argument instance is
 * a valid starting state and updates go through copy().
 */
package ru.zenrenix.www.cashbox.cashboxchange.domain

import java.util.Optional
import ru.zenrenix.www.cashbox.control.OperationType
import ru.zenrenix.www.core.domain.usecase.cashbox.CashboxSettings

/**
 * Optional fields start empty to mean "not yet known", which differs from a present false or zero;
 * plain fields always hold a value.
 */
data class CashboxChangeState(
    val cashboxSettings: Optional<CashboxSettings> = Optional.empty(),
    val balance: Optional<Float> = Optional.empty(),
    val cashboxIsOpened: Optional<Boolean> = Optional.empty(),
    val cashboxIsBlocked: Optional<Boolean> = Optional.empty(),
    val message: Optional<String> = Optional.empty(),
    val isButtonEnabled: Optional<Boolean> = Optional.empty(),
    val cashboxMap: Map<String, Short> = mapOf(),
    val operationResultType: OperationType = OperationType.NONE,
    val showProgress: Boolean = false,
    val sumText: String = "",
    val currency: String = "",
    val showBill: Boolean = false,
    val orderPartId: Int = 0
)
