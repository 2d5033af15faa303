package ru.zenrenix.www.core.domain.repository

import io.reactivex.Observable
import ru.zenrenix.www.core.data.ordershistory.OrderHistoryItem

/** The driver's past orders, one at a time by id, as the server gives them. */
interface OrderHistoryRepository {

    fun requestOrderHistoryById(orderId: Long)

    fun loadOrderDetailHistory(): Observable<OrderHistoryItem>
}
