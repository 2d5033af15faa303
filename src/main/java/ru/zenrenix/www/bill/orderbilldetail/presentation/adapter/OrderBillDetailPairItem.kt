/*
 * Holds one two-column bill row of a description and its value; boldValue decides whether the
 * value is drawn bold.
 */
package ru.zenrenix.www.bill.orderbilldetail.presentation.adapter

import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

data class OrderBillDetailPairItem(
    override val id: Long = 0L,
    val description: String,
    val value: String,
    val boldValue: Boolean,
) : BaseListItem {
    override val typeId = OrderBillDetailItemType.ROW_PAIR.ordinal
}
