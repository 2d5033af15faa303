package ru.zenrenix.www.ordershistory.ordershistorydetail.presentation

import androidx.fragment.app.Fragment

import dagger.Module
import dagger.Provides

import ru.zenrenix.www.core.data.ordershistory.OrderHistoryItem

@Module
interface OrderHistoryDetailPresentationModule {

    companion object {
        @Provides
        fun provideHistoryDetailItem(fragment: Fragment): OrderHistoryItem {
            // Bundle.getLong returns 0 for a missing key, so this throw only fires when the
            // arguments bundle itself is null.
            val historyItemId = fragment.arguments?.getLong("HISTORY_ITEM")
                ?: throw IllegalArgumentException("OrderId can\u2019t be null")

            return OrderHistoryItem(id = historyItemId)
        }
    }
}
