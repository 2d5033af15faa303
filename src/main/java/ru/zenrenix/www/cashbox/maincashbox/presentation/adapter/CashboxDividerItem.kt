/*
 * Cashbox divider list row; its view type is the CASHBOX_DIVIDER enum ordinal.
 */
package ru.zenrenix.www.cashbox.maincashbox.presentation.adapter

import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

data class CashboxDividerItem(
    override val id: Long = 0
) : BaseListItem {
    override val typeId: Int = CashboxMenuItemType.CASHBOX_DIVIDER.ordinal
}
