package ru.zenrenix.www.core.presentation.taximeter

/** The state of the order's fiscal operation, by the number the server gives it. */
enum class FiscalOperationStatusEnum {
    None;

    companion object {
        fun value(number: Int): FiscalOperationStatusEnum = values().getOrElse(number) { None }
    }
}
