package ru.zenrenix.www.core.data.network.order

/** The kind of client of an order part. */
enum class OrderClientTypeResponse
