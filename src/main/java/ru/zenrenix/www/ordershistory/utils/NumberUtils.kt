package ru.zenrenix.www.ordershistory.utils

import ru.zenrenix.www.ordershistory.ordershistorydetail.domain.OrdersHistoryDetailPayment

/** What the driver got from an order: its sum when finished, plus the order's other operations. */
object NumberUtils {

    fun getClearProfit(isCompleted: Boolean, amount: Float, additionalOperSum: Float?): Float =
        (if (isCompleted) amount else 0f) + (additionalOperSum ?: 0f)

    fun getClearProfit(payment: OrdersHistoryDetailPayment): Float =
        getClearProfit(payment.isCompletedOrder, payment.amount, payment.additionalOperSum)
}
