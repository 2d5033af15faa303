/*
 * Holds one immutable snapshot of main cashbox state: settings, balance, open, closed and blocked
 * flags, pending messages, and the menu rows built from the presentation list adapter items.
 */
package ru.zenrenix.www.cashbox.maincashbox.domain

import java.util.Optional
import ru.zenrenix.www.cashbox.maincashbox.presentation.adapter.CashboxMenuViewItem
import ru.zenrenix.www.cashbox.maincashbox.presentation.adapter.CashboxReportViewItem
import ru.zenrenix.www.core.domain.usecase.cashbox.CashboxSettings
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

/**
 * Every field has a default, so MainCashboxState() is a starting state with each Optional empty,
 * firstLaunch true, every show flag false, and menuList holding replenish, withdraw and report
 * items, none blocked. Since all fields are val, a new state comes from copy, which keeps every
 * field not named.
 */
data class MainCashboxState(
    val cashboxSettings: Optional<CashboxSettings> = Optional.empty(),
    val balance: Optional<Float> = Optional.empty(),
    val cashboxIsOpened: Optional<Boolean> = Optional.empty(),
    val cashboxIsClosed: Optional<Boolean> = Optional.empty(),
    val cashboxIsBlocked: Optional<Boolean> = Optional.empty(),
    val message: Optional<String> = Optional.empty(),
    val cashboxMap: Map<String, Short> = mapOf(),
    val currency: String = "",
    val firstLaunch: Boolean = true,
    val showNeedToWithdrawMessage: Boolean = false,
    val showProgress: Boolean = false,
    val showCashboxIsOpenedMessage: Boolean = false,
    val showConnectionErrorMessage: Boolean = false,
    val hasCurrentOrder: Boolean = false,
    val cashboxIsBlockedReason: String = "",
    val cashboxReport: String = "",
    val menuList: List<BaseListItem> = listOf(
        CashboxMenuViewItem(
            type = CashboxMenuItem.Replenish(
                blocked = false
            )
        ),
        CashboxMenuViewItem(
            type = CashboxMenuItem.Withdraw(
                blocked = false
            )
        ),
        CashboxReportViewItem(
            type = CashboxMenuItem.Report(
                blocked = false,
            )
        ),
    ),
    val showCashboxIsClosed: Boolean = false
)
