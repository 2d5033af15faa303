package ru.zenrenix.www.core.presentation.bill

/** The rows of the bill of an order part. */
data class BillItems(val rows: List<BillRow> = emptyList())
