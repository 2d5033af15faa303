/*
 * Wraps each past order in a list item for the shared multi-holder adapter, and gives that adapter
 * a creator for the row's view holder. Every field reads straight through to the wrapped order. As
 * a data class with order as its only property, two items are equal exactly when their orders are.
 */
package ru.zenrenix.www.ordershistory.ordershistorylist.presentation.adapter

import android.graphics.drawable.Drawable
import android.view.View
import ru.zenrenix.www.core.data.ordershistory.OrderHistoryItem
import ru.zenrenix.www.core.domain.order.OrderSettings
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolderCreator
import ru.zenrenix.www.ordershistory.R

/** A row of the orders history: one past order. */
data class OrderHistoryOrderItem(val order: OrderHistoryItem) : BaseListItem {
    override val id get() = order.id
    /**
     * 0 matches the view type the creator registers below, so every row inflates
     * item_orders_history.
     */
    override val typeId get() = 0
    val finishTime get() = order.finishTime
    val timeOffset get() = order.timeOffset
    val currency get() = order.currency
    val amount get() = order.amount
    val additionalOperSum get() = order.additionalOperSum
    val bonusSum get() = order.bonusSum
    val bankCardSum get() = order.bankCardSum
    val cashlessSum get() = order.cashlessSum
    val paymentPaySystem get() = order.paymentPaySystem
    val combinedOrderPartsIds: List<Int>? get() = order.combinedOrderPartsIds
    val isSpecialTransportOrder get() = order.isSpecialTransportOrder()
    val isCompletedOrder get() = order.isCompletedOrder()
    val isCombined get() = order.isCombined()
}

class OrderHistoryItemViewHolderCreator(
    private val itemClick: (OrderHistoryOrderItem) -> Unit,
    private val timeFormatter: (Int, Int) -> String,
    private val currencyFormatter: (Float, String) -> String,
    private val painter: (Int, Int) -> Drawable?,
    private val orderHistorySettings: () -> OrderSettings?
) : BaseViewHolderCreator<OrderHistoryOrderItem, OrderHistoryItemViewHolder>(0, R.layout.item_orders_history) {

    /**
     * The address lambda yields the order's source address, empty when null, paired with an empty
     * second string.
     */
    override fun createViewHolder(itemView: View) = OrderHistoryItemViewHolder(
        itemView, itemClick, timeFormatter, currencyFormatter, painter,
        { Pair(it.order.sourceAddress.orEmpty(), "") }, orderHistorySettings, false
    )
}
