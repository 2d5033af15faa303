package ru.zenrenix.www.core.domain.order

/** How the order list is sorted. */
enum class OrderListSortType {
    BY_TIME
}
