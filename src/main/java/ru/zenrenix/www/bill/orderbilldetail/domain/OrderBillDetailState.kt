package ru.zenrenix.www.bill.orderbilldetail.domain

import java.time.LocalDateTime
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

/** The bill's number, date and rows; no rows until the order comes. */
data class OrderBillDetailState(
    val billNumber: Int = 0,
    val date: LocalDateTime? = null,
    val rows: List<BaseListItem> = emptyList()
)
