/*
 * Report list row restricted to CashboxMenuItem.Report; its type id is the CASHBOX_REPORT ordinal,
 * with id defaulting to 0.
 */
package ru.zenrenix.www.cashbox.maincashbox.presentation.adapter

import ru.zenrenix.www.cashbox.maincashbox.domain.CashboxMenuItem
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

data class CashboxReportViewItem(
    override val id: Long = 0,
    val type: CashboxMenuItem.Report,
    val name: String = "",
    val comment: String = ""
) : BaseListItem {
    override val typeId: Int = CashboxMenuItemType.CASHBOX_REPORT.ordinal
}
