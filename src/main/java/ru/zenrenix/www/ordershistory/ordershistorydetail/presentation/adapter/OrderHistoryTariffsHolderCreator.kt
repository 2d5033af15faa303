/*
 * Creates the holder for the tariffs row of the order detail list, registered under view type 3
 * with the tariffs layout. createViewHolder passes the three formatters, the settings lambda, the
 * corporate flag and the bill-details callback unchanged to OrderHistoryTariffsViewHolder.
 */
package ru.zenrenix.www.ordershistory.ordershistorydetail.presentation.adapter

import android.view.View
import ru.zenrenix.www.core.domain.order.OrderSettings
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolderCreator
import ru.zenrenix.www.ordershistory.R
import ru.zenrenix.www.ordershistory.ordershistorydetail.domain.OrdersHistoryDetailTariff

class OrderHistoryTariffsHolderCreator(
    private val timeFormatter: (Int?, Int?) -> String,
    private val durationFormatter: (Int?) -> String,
    private val distanceFormatter: (Float?) -> String,
    private val orderSettings: () -> OrderSettings?,
    private val corporate: Boolean,
    private val onBillDetailsClick: () -> Unit,
) : BaseViewHolderCreator<OrdersHistoryDetailTariff, OrderHistoryTariffsViewHolder>(
    // view type of the tariffs item
    3,
    R.layout.item_order_history_detail_tariffs
) {
    /**
     * Called with an already inflated item view, and every holder made here receives the same
     * lambda instances this creator holds.
     */
    override fun createViewHolder(itemView: View) =
        OrderHistoryTariffsViewHolder(
            itemView,
            timeFormatter,
            durationFormatter,
            distanceFormatter,
            orderSettings,
            corporate,
            onBillDetailsClick
        )
}
