/*
 * Moxy view state sitting between the presenter and the attached AddCategoryMessageView instances.
 * Each view method wraps its arguments in a command, records it in viewCommands, calls every
 * attached view, then lets the command's strategy update the queue. Recorded commands are replayed
 * to views that attach later. As a result, list, button and state rendering survive reattachment,
 * while navigation and finishing run only once.
 */
package ru.zenrenix.www.addcategorymessage.presentation

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.zenrenix.www.addcategorymessage.domain.AddCategoryMessageState
import ru.zenrenix.www.addcategorymessage.domain.Driver
import ru.zenrenix.www.addcategorymessage.presentation.adapter.AddCategoryMessageItem

open class `AddCategoryMessageView$$State` :
    MvpViewState<AddCategoryMessageView>(),
    AddCategoryMessageView {

    /**
     * Order matters: beforeApply records the command even when no view is attached, so the early
     * return still leaves it queued for the next view; afterApply is skipped in that case.
     */
    override fun renderList(list: List<AddCategoryMessageItem>) {
        val command = RenderListCommand(list)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.renderList(list)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Replays only the latest enabled flag, so a reattached view never receives an older true or
     * false.
     */
    override fun renderAddDialogEnabled(isEnabled: Boolean) {
        val command = RenderAddDialogEnabledCommand(isEnabled)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.renderAddDialogEnabled(isEnabled)
        }
        viewCommands.afterApply(command)
    }

    override fun showChatOperators() {
        val command = ShowChatOperatorsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showChatOperators()
        }
        viewCommands.afterApply(command)
    }

    override fun showChatDrivers() {
        val command = ShowChatDriversCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showChatDrivers()
        }
        viewCommands.afterApply(command)
    }

    override fun showChatDriver(driver: Driver) {
        val command = ShowChatDriverCommand(driver)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showChatDriver(driver)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Finishing is one-shot like navigation, so replaying it cannot close a recreated screen
     * again.
     */
    override fun finishActivity() {
        val command = FinishActivityCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.finishActivity()
        }
        viewCommands.afterApply(command)
    }

    override fun setState(state: AddCategoryMessageState) {
        val command = SetStateCommand(state)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.setState(state)
        }
        viewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy keeps only the latest command with this tag; after three renderList
     * calls, a reattached view gets just the third list.
     */
    inner class RenderListCommand(@JvmField val list: List<AddCategoryMessageItem>) :
        ViewCommand<AddCategoryMessageView>(
            "renderList",
            AddToEndSingleStrategy::class.java
        ) {

        override fun apply(mvpView: AddCategoryMessageView) {
            mvpView.renderList(list)
        }
    }

    inner class RenderAddDialogEnabledCommand(@JvmField val isEnabled: Boolean) :
        ViewCommand<AddCategoryMessageView>(
            "renderAddDialogEnabled",
            AddToEndSingleStrategy::class.java
        ) {

        override fun apply(mvpView: AddCategoryMessageView) {
            mvpView.renderAddDialogEnabled(isEnabled)
        }
    }

    /**
     * OneExecutionStateStrategy drops the command once it has been applied to a view, so
     * navigation does not repeat when the screen is recreated; with no view attached, it waits and
     * runs once on attach.
     */
    inner class ShowChatOperatorsCommand :
        ViewCommand<AddCategoryMessageView>("showChatOperators", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: AddCategoryMessageView) {
            mvpView.showChatOperators()
        }
    }

    inner class ShowChatDriversCommand :
        ViewCommand<AddCategoryMessageView>("showChatDrivers", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: AddCategoryMessageView) {
            mvpView.showChatDrivers()
        }
    }

    inner class ShowChatDriverCommand(@JvmField val driver: Driver) :
        ViewCommand<AddCategoryMessageView>("showChatDriver", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: AddCategoryMessageView) {
            mvpView.showChatDriver(driver)
        }
    }

    inner class FinishActivityCommand :
        ViewCommand<AddCategoryMessageView>("finishActivity", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: AddCategoryMessageView) {
            mvpView.finishActivity()
        }
    }

    /**
     * Same replace-latest rule as renderList, so only the newest state is replayed.
     */
    inner class SetStateCommand(@JvmField val state: AddCategoryMessageState) :
        ViewCommand<AddCategoryMessageView>("setState", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: AddCategoryMessageView) {
            mvpView.setState(state)
        }
    }
}
