package ru.zenrenix.www.core.presentation.taximeter

/** The state of an order part as the server numbers it. */
enum class GPRSOrderStateEnum(val number: Int) {
    None(-1);

    companion object {
        fun value(number: Int): GPRSOrderStateEnum = values().firstOrNull { it.number == number } ?: None
    }
}
