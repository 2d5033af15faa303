package ru.zenrenix.www.cashbox.maincashbox.domain

/** A row of the main cashbox menu; a blocked row is shown disabled. */
sealed class CashboxMenuItem(open val blocked: Boolean) {

    data class Replenish(override val blocked: Boolean) : CashboxMenuItem(blocked)

    data class Withdraw(override val blocked: Boolean) : CashboxMenuItem(blocked)

    data class Report(override val blocked: Boolean) : CashboxMenuItem(blocked)

    fun isEnabled(): Boolean = !blocked
}
