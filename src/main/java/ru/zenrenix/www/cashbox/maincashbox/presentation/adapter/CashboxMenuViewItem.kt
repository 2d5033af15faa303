/*
 * Menu list row wrapping a CashboxMenuItem; its type id is the CASHBOX_MENU ordinal, and id and
 * description default to 0 and empty.
 */
package ru.zenrenix.www.cashbox.maincashbox.presentation.adapter

import ru.zenrenix.www.cashbox.maincashbox.domain.CashboxMenuItem
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

data class CashboxMenuViewItem(
    override val id: Long = 0,
    val type: CashboxMenuItem,
    val description: String = ""
) : BaseListItem {
    override val typeId: Int = CashboxMenuItemType.CASHBOX_MENU.ordinal
}
