/*
 * The ordinals of these constants serve as the list items' typeId values.
 */
package ru.zenrenix.www.bill.orderbilldetail.presentation.adapter

enum class OrderBillDetailItemType {
    ROW_PAIR, ROW_TRIPLE, DIVIDER
}
