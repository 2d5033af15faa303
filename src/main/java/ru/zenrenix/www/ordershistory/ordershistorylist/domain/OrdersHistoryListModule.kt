/*
 * Hilt wiring for the orders history list, in the singleton component. The model serves as the
 * interactor, the network-backed implementation as the repository, and the order settings come
 * from the network object. The entry point lets code that Hilt does not inject, such as the list
 * fragment, fetch its presenter from the application context.
 */
package ru.zenrenix.www.ordershistory.ordershistorylist.domain

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.core.domain.repository.OrderSettingsRepository
import ru.zenrenix.www.ordershistory.ordershistorylist.data.OrdersHistoryListRepository
import ru.zenrenix.www.ordershistory.ordershistorylist.data.OrdersHistoryListRepositoryImpl
import ru.zenrenix.www.ordershistory.ordershistorylist.presentation.OrdersHistoryListPresenter

@Module
@InstallIn(SingletonComponent::class)
internal interface OrdersHistoryListModule {

    @Binds
    fun bindOrdersHistoryListInteractor(model: OrdersHistoryListModel): OrdersHistoryListInteractor

    @Binds
    fun bindOrdersHistoryListRepository(repository: OrdersHistoryListRepositoryImpl): OrdersHistoryListRepository

    companion object {
        /** The order settings the server sent after the login. */
        @Provides
        fun provideOrderSettingsRepository(network: Network): OrderSettingsRepository = network.orderSettingsNetwork
    }

    /** The list's presenter for its fragment, whatever activity hosts it. */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface OrdersHistoryListProvider {
        /**
         * The presenter class has no scope annotation, so each call builds a new one. The
         * fragment's moxyPresenter calls this once per presenter lifetime.
         */
        fun ordersHistoryListPresenter(): OrdersHistoryListPresenter
    }
}
