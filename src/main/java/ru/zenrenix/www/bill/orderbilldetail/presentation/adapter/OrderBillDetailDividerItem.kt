/*
 * Marks a separator row in the bill list; it carries no data beyond its id.
 */
package ru.zenrenix.www.bill.orderbilldetail.presentation.adapter

import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

data class OrderBillDetailDividerItem(
    override val id: Long = 0L
) : BaseListItem {
    override val typeId = OrderBillDetailItemType.DIVIDER.ordinal
}
