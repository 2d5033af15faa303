/*
 * Loads one past order and turns it into bill state. loadBill asks the history repository for the
 * order, then returns that repository's detail stream narrowed to the order's id. Each matching
 * order, on the scheduler from schedulers.main(), builds a fresh state with its number, local
 * finish time and rows.
 */
package ru.zenrenix.www.bill.orderbilldetail.domain

import io.reactivex.Observable
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import ru.zenrenix.www.bill.orderbilldetail.presentation.adapter.OrderBillDetailDividerItem
import ru.zenrenix.www.bill.orderbilldetail.presentation.adapter.OrderBillDetailPairItem
import ru.zenrenix.www.bill.orderbilldetail.presentation.adapter.OrderBillDetailTripleItem
import ru.zenrenix.www.core.data.ordershistory.OrderHistoryItem
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.core.domain.repository.OrderHistoryRepository
import ru.zenrenix.www.core.presentation.utils.amnt2Str

/**
 * The bill of an order: its taximeter bill, one row a line "text;value;sum" between "/", a row
 * without value in two columns, then the order's sum in bold.
 */
class OrderBillDetailModel(
    schedulers: RxSchedulers,
    private val orderCategory: OrderBillDetailCategory,
    private val repository: OrderBillDetailRepository,
    private val orderHistoryRepository: OrderHistoryRepository
) : BaseModel<OrderBillDetailState>(OrderBillDetailState(), schedulers) {

    fun loadBill(): Observable<OrderHistoryItem> {
        val orderId = (orderCategory as OrderBillDetailCategory.HistoryOrder).orderId
        // The request is made when loadBill is called, before anyone subscribes to the returned
        // stream.
        orderHistoryRepository.requestOrderHistoryById(orderId)
        return orderHistoryRepository.loadOrderDetailHistory()
            .filter { it.id == orderId }
            .observeOn(schedulers.main())
            .doOnNext { order ->
                val date = Instant.ofEpochSecond(order.finishTime.toLong() + repository.getServerTimeOffset())
                updateState {
                    OrderBillDetailState(order.id.toInt(), LocalDateTime.ofInstant(date, ZoneId.systemDefault()), toRows(order))
                }
            }
    }

    /**
     * Row ids are indices among non-blank lines, starting at 0. The total row takes id -1 so it
     * cannot clash with them, and trim drops the trailing space when currency is empty.
     */
    private fun toRows(order: OrderHistoryItem) =
        order.taximeterBill.split("/").filter { it.isNotBlank() }.mapIndexed { index, line ->
            val (text, value, sum) = (line.split(";") + listOf("", "")).take(3)
            // An empty value gives a pair row whose right column is the sum, e.g. "Fee;;50" gives
            // Fee and 50.
            if (value.isEmpty()) OrderBillDetailPairItem(index.toLong(), text, sum, false)
            else OrderBillDetailTripleItem(index.toLong(), text, value, sum)
        } + OrderBillDetailDividerItem() +
            OrderBillDetailPairItem(-1, "", "${amnt2Str(order.amount)} ${order.currency}".trim(), true)
}
