/*
 * Sits between the presenter and the attached views. Each call is wrapped in a command, recorded
 * in the command queue, sent to every attached view, and then marked applied. All three commands
 * use AddToEndSingleStrategy, so the queue holds at most one entry per method, the newest. A view
 * that attaches later has those entries replayed through each command's apply.
 */
package ru.zenrenix.www.bill.orderbilldetail.presentation

import java.time.LocalDateTime

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

import ru.zenrenix.www.bill.orderbilldetail.domain.OrderBillDetailState
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

class `OrderBillDetailView$$State` : MvpViewState<OrderBillDetailView>(), OrderBillDetailView {

    override fun renderBillNumberAndDate(billNumber: Int, date: LocalDateTime) {
        val viewCommand = RenderBillNumberAndDateCommand(billNumber, date)
        viewCommands.beforeApply(viewCommand)

        // With no view attached, the command stays queued and afterApply is skipped, so the call
        // reaches a view only when it is replayed on attach.
        if (hasNotView()) return

        for (view in views) {
            view.renderBillNumberAndDate(billNumber, date)
        }

        viewCommands.afterApply(viewCommand)
    }

    override fun renderBillRows(rows: List<BaseListItem>) {
        val viewCommand = RenderBillRowsCommand(rows)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.renderBillRows(rows)
        }

        viewCommands.afterApply(viewCommand)
    }

    override fun setState(state: OrderBillDetailState) {
        val viewCommand = SetStateCommand(state)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.setState(state)
        }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * The strategy uses the tag string to find and drop the older command of the same method, so
     * each command needs its own tag.
     */
    inner class RenderBillNumberAndDateCommand internal constructor(@JvmField val arg0: Int, @JvmField val arg1: LocalDateTime) : ViewCommand<OrderBillDetailView>("renderBillNumberAndDate", AddToEndSingleStrategy::class.java) {

        override fun apply(view: OrderBillDetailView) {
            view.renderBillNumberAndDate(arg0, arg1)
        }

    }


    inner class RenderBillRowsCommand internal constructor(@JvmField val arg0: List<BaseListItem>) : ViewCommand<OrderBillDetailView>("renderBillRows", AddToEndSingleStrategy::class.java) {

        override fun apply(view: OrderBillDetailView) {
            view.renderBillRows(arg0)
        }

    }


    inner class SetStateCommand internal constructor(@JvmField val arg0: OrderBillDetailState) : ViewCommand<OrderBillDetailView>("setState", AddToEndSingleStrategy::class.java) {

        override fun apply(view: OrderBillDetailView) {
            view.setState(arg0)
        }

    }

}
