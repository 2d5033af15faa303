package ru.zenrenix.www.core.data.network.order

/** An attribute of an order part and its value. */
data class OrderAttributeResponse(val id: Int, val value: String)
