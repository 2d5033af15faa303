/*
 * Holds one immutable snapshot of cashbox control values, with the outcome of the last operation
 * and flags for what the screen shows.
 */
package ru.zenrenix.www.cashbox.cashboxcontrol.domain

import java.util.Optional

import ru.zenrenix.www.cashbox.control.OperationType
import ru.zenrenix.www.core.domain.usecase.cashbox.CashboxSettings

/**
 * Every field has a default, so an argument-less call gives a blank state; the Optional fields
 * start empty so that a value not yet set differs from false or zero, and copy() replaces single
 * fields.
 */
data class CashboxControlState(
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
)
