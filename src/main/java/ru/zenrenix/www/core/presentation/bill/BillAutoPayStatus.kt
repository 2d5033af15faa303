package ru.zenrenix.www.core.presentation.bill

/** The state of the client's automatic card payment, by the number the server gives it. */
enum class BillAutoPayStatus(val statusNumber: Int) {
    Unknown(-1),
    None(0);

    companion object {
        fun value(number: Int): BillAutoPayStatus = values().firstOrNull { it.statusNumber == number } ?: Unknown
    }
}
