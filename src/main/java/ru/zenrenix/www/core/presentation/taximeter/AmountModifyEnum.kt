package ru.zenrenix.www.core.presentation.taximeter

/** Whether the driver may change the order's sum. */
enum class AmountModifyEnum {
    None
}
