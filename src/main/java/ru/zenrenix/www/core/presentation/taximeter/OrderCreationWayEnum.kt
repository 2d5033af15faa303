package ru.zenrenix.www.core.presentation.taximeter

/** Who made the order. */
enum class OrderCreationWayEnum {
    None
}
