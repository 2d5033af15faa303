/*
 * Declares the bill detail screen's view contract: show a bill number with its date, and a list of
 * row items, beside the state call inherited from BaseView.
 */
package ru.zenrenix.www.bill.orderbilldetail.presentation

import java.time.LocalDateTime

import moxy.viewstate.strategy.alias.AddToEndSingle

import ru.zenrenix.www.bill.orderbilldetail.domain.OrderBillDetailState
import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

interface OrderBillDetailView : BaseView<OrderBillDetailState> {

    /**
     * AddToEndSingle keeps only the newest call of each method queued, so a view that attaches
     * later gets just the latest values.
     */
    @AddToEndSingle
    fun renderBillNumberAndDate(billNumber: Int, date: LocalDateTime)

    @AddToEndSingle
    fun renderBillRows(rows: List<BaseListItem>)

}
