package ru.zenrenix.www.bill.orderbilldetail.domain

/** What the bill's dates need of the server. */
interface OrderBillDetailRepository {

    /** Seconds the server's clock is ahead of this device's. */
    fun getServerTimeOffset(): Int
}
