package ru.zenrenix.www.core.data.network.order

/**
 * The order the server gives the driver: its id, status and parts (one for a plain order); whether
 * it starts the automatic navigator once accepted.
 */
data class CurrentOrderResponse(
    val orderId: Int,
    val status: OrderStateResponse,
    val parts: List<OrderPartResponse>,
    val startNavigatorForAcceptedOrder: Boolean = false
)
