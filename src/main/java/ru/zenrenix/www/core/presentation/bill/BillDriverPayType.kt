package ru.zenrenix.www.core.presentation.bill

/** How the driver takes the payment. */
enum class BillDriverPayType {
    DefaultType;

    companion object {
        fun value(number: Int): BillDriverPayType = values().getOrElse(number) { DefaultType }
    }
}
