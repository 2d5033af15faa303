/*
 * Hilt module installed in the fragment component that binds the detail repository interface to
 * its implementation and provides the order-history item for the screen. The item is built only
 * from the id stored under the HISTORY_ITEM key in the hosting fragment's arguments, so each
 * fragment gets an item matching its own arguments.
 */
package ru.zenrenix.www.ordershistory.ordershistorydetail.presentation

import androidx.fragment.app.Fragment

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

import ru.zenrenix.www.core.data.ordershistory.OrderHistoryItem
import ru.zenrenix.www.ordershistory.ordershistorydetail.data.OrdersHistoryDetailRepository
import ru.zenrenix.www.ordershistory.ordershistorydetail.data.OrdersHistoryDetailRepositoryImpl

@Module
@InstallIn(FragmentComponent::class)
interface OrderHistoryDetailPresentationModule {

    @Binds
    fun bindOrdersHistoryDetailRepository(repository: OrdersHistoryDetailRepositoryImpl): OrdersHistoryDetailRepository

    companion object {
        @Provides
        fun provideHistoryDetailItem(fragment: Fragment): OrderHistoryItem {
            // Bundle.getLong returns 0 when the key is absent, so the exception is thrown only
            // when the fragment has no arguments bundle at all.
            val historyItemId = fragment.arguments?.getLong("HISTORY_ITEM")
                ?: throw IllegalArgumentException("OrderId can\u2019t be null")

            return OrderHistoryItem(id = historyItemId)
        }
    }
}
