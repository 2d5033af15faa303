package ru.zenrenix.www.ordershistory.ordershistorylistfilter.presentation

import android.os.Bundle
import com.google.gson.Gson
import ru.zenrenix.www.ordershistory.ordershistorylist.domain.OrdersHistoryState

/** Holds the list's state that the sheet edits, from the sheet's argument FILTER_PARAM_ITEM. */
class OrdersHistoryFilterPresenter(arguments: Bundle?) {

    internal var ordersHistoryState: OrdersHistoryState? =
        arguments?.getString(OrdersHistoryFilterBottomSheetDialogFragment.FILTER_PARAM_ITEM)
            ?.let { Gson().fromJson(it, OrdersHistoryState::class.java) }
}
