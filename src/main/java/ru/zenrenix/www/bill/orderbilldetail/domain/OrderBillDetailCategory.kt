package ru.zenrenix.www.bill.orderbilldetail.domain

/** Whose bill the screen shows. */
sealed class OrderBillDetailCategory {

    /** The bill of a past order. */
    data class HistoryOrder(val orderId: Long) : OrderBillDetailCategory()
}
