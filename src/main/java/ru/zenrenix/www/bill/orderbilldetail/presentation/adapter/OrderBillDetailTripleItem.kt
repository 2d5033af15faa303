/*
 * Holds one three-column bill row of a description, a value and a sum, all already formatted as
 * text.
 */
package ru.zenrenix.www.bill.orderbilldetail.presentation.adapter

import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

data class OrderBillDetailTripleItem(
    override val id: Long = 0L,
    val description: String,
    val value: String,
    val sum: String
) : BaseListItem {
    override val typeId = OrderBillDetailItemType.ROW_TRIPLE.ordinal
}
