/*
 * Implements every CategoryMessagesView call by wrapping its arguments in a ViewCommand, recording
 * it in the Moxy command queue and forwarding it to each attached view. Each public method follows
 * the same order. First, beforeApply lets the command's strategy update the queue. If no view is
 * attached, the method then returns early and leaves the command queued for replay on attach.
 * Otherwise it passes the call to every view, and afterApply lets the strategy finish; for
 * OneExecution commands this removes them from the queue. The inner command classes hold the
 * arguments and repeat the call when the queue is replayed.
 */
package ru.zenrenix.www.categorymessages.presentation

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

import ru.zenrenix.www.categorymessages.domain.CategoryMessagesState
import ru.zenrenix.www.categorymessages.presentation.adapter.CategoryMessageItem

/**
 * Acts as a CategoryMessagesView itself, so a presenter can call it without knowing whether a real
 * view is attached. views holds the views that are attached at the moment.
 */
class `CategoryMessagesView$$State` : MvpViewState<CategoryMessagesView>(), CategoryMessagesView {

    override fun renderList(list: List<CategoryMessageItem>) {
        val command = RenderListCommand(list)
        // Queued before the attachment check, so a list rendered while no view is attached still
        // reaches the next view. AddToEndSingle keeps only the newest renderList in the queue, so
        // older lists are dropped.
        viewCommands.beforeApply(command)

        // With no view attached, afterApply is skipped and the command stays in the queue until a
        // view attaches.
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.renderList(list)
        }
        // Runs only after every attached view has received the call.
        viewCommands.afterApply(command)
    }

    override fun renderNoAuthorizedVisibility(isVisible: Boolean) {
        val command = RenderNoAuthorizedVisibilityCommand(isVisible)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.renderNoAuthorizedVisibility(isVisible)
        }
        viewCommands.afterApply(command)
    }

    override fun renderProgressBarVisibility(isVisible: Boolean) {
        val command = RenderProgressBarVisibilityCommand(isVisible)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.renderProgressBarVisibility(isVisible)
        }
        viewCommands.afterApply(command)
    }

    override fun renderAddCategoryVisibility(isVisible: Boolean) {
        val command = RenderAddCategoryVisibilityCommand(isVisible)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.renderAddCategoryVisibility(isVisible)
        }
        viewCommands.afterApply(command)
    }

    override fun showNews() {
        // A navigation event: OneExecutionStateStrategy delivers it once and then removes it. A
        // view recreated afterwards does not open the news screen again.
        val command = ShowNewsCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showNews()
        }
        viewCommands.afterApply(command)
    }

    override fun showChatSystem() {
        val command = ShowChatSystemCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showChatSystem()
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

    override fun showChatDriver(driverId: Long, driverName: String) {
        // Both arguments are captured in the command, so a deferred delivery uses the driver from
        // this call.
        val command = ShowChatDriverCommand(driverId, driverName)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showChatDriver(driverId, driverName)
        }
        viewCommands.afterApply(command)
    }

    override fun showAddCategoryMessages() {
        val command = ShowAddCategoryMessagesCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showAddCategoryMessages()
        }
        viewCommands.afterApply(command)
    }

    /**
     * setState is inherited from BaseView. Because its command uses AddToEndSingle, a newly
     * attached view receives only the most recent state.
     */
    override fun setState(state: CategoryMessagesState) {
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
     * The strategy class chosen here decides how the command is kept: AddToEndSingleStrategy keeps
     * only the latest setState in the queue.
     */
    inner class SetStateCommand(val state: CategoryMessagesState) :
        ViewCommand<CategoryMessagesView>(
            "setState",
            AddToEndSingleStrategy::class.java
        ) {
        /**
         * Called when the queue is replayed to a view that attaches later.
         */
        override fun apply(view: CategoryMessagesView) {
            view.setState(state)
        }
    }

    /**
     * OneExecutionStateStrategy means the screen for adding a category opens once, even if views
     * attach and detach afterwards.
     */
    inner class ShowAddCategoryMessagesCommand :
        ViewCommand<CategoryMessagesView>(
            "showAddCategoryMessages",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: CategoryMessagesView) {
            view.showAddCategoryMessages()
        }
    }

    /**
     * Stores the id and name, so a replay opens the same driver chat that was requested.
     */
    inner class ShowChatDriverCommand(val driverId: Long, val driverName: String) :
        ViewCommand<CategoryMessagesView>(
            "showChatDriver",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: CategoryMessagesView) {
            view.showChatDriver(driverId, driverName)
        }
    }

    inner class ShowChatDriversCommand :
        ViewCommand<CategoryMessagesView>(
            "showChatDrivers",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: CategoryMessagesView) {
            view.showChatDrivers()
        }
    }

    inner class ShowChatOperatorsCommand :
        ViewCommand<CategoryMessagesView>(
            "showChatOperators",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: CategoryMessagesView) {
            view.showChatOperators()
        }
    }

    inner class ShowChatSystemCommand :
        ViewCommand<CategoryMessagesView>(
            "showChatSystem",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: CategoryMessagesView) {
            view.showChatSystem()
        }
    }

    inner class ShowNewsCommand :
        ViewCommand<CategoryMessagesView>(
            "showNews",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: CategoryMessagesView) {
            view.showNews()
        }
    }

    /**
     * Only the latest visibility of the add-category control is kept, so a reattached view shows
     * the current value and not a history of toggles.
     */
    inner class RenderAddCategoryVisibilityCommand(val isVisible: Boolean) :
        ViewCommand<CategoryMessagesView>(
            "renderAddCategoryVisibility",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: CategoryMessagesView) {
            view.renderAddCategoryVisibility(isVisible)
        }
    }

    /**
     * Only the latest progress-bar visibility is replayed, so a view that reattaches after loading
     * has finished does not show the bar.
     */
    inner class RenderProgressBarVisibilityCommand(val isVisible: Boolean) :
        ViewCommand<CategoryMessagesView>(
            "renderProgressBarVisibility",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: CategoryMessagesView) {
            view.renderProgressBarVisibility(isVisible)
        }
    }

    /**
     * Only the latest value is replayed to a reattached view.
     */
    inner class RenderNoAuthorizedVisibilityCommand(val isVisible: Boolean) :
        ViewCommand<CategoryMessagesView>(
            "renderNoAuthorizedVisibility",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: CategoryMessagesView) {
            view.renderNoAuthorizedVisibility(isVisible)
        }
    }

    /**
     * Stores the list it was created with; a replay renders that same list.
     */
    inner class RenderListCommand(val list: List<CategoryMessageItem>) :
        ViewCommand<CategoryMessagesView>(
            "renderList",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: CategoryMessagesView) {
            view.renderList(list)
        }
    }
}
