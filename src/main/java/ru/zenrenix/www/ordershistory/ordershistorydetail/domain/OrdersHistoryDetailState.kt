/*
 * Groups an order history item, its list content, client connection settings and account data into
 * one immutable value; as a data class, each change is made with copy and yields a new state.
 */
package ru.zenrenix.www.ordershistory.ordershistorydetail.domain

import java.util.Optional

import ru.zenrenix.www.core.data.network.order.OrderClientConnectTypeResponse
import ru.zenrenix.www.core.data.ordershistory.OrderHistoryItem
import ru.zenrenix.www.core.domain.account.Account
import ru.zenrenix.www.core.domain.order.OrderSettings
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

/**
 * The default state has no item, settings or accounts, an empty currentAccount, FORBIDDEN client
 * connection and no loading, yet connected starts true.
 */
data class OrdersHistoryDetailState(
    val historyItem: OrderHistoryItem? = null,
    val content: List<BaseListItem> = emptyList(),
    val selectedCompanion: Int = 0,
    val scrollX: Int = 0,
    val connectToClintTimeout: Int = 0,
    val clientConnectType: OrderClientConnectTypeResponse = OrderClientConnectTypeResponse.FORBIDDEN,
    val orderSettings: OrderSettings? = null,
    val accounts: List<Account> = emptyList(),
    val isAccountOperationsEnabled: Boolean = false,
    val currentAccount: Optional<Account> = Optional.empty(),
    val loadingInProgress: Boolean = false,
    val connected: Boolean = true
)
