/*
 * Acts as the Moxy view-state proxy for TemplateMessagesView: the presenter calls these overrides
 * instead of the view. Each override wraps its arguments in a command, lets the command queue
 * record it, then forwards the call to every attached view. The list, empty-state, progress and
 * state commands use AddToEndSingleStrategy, so only the latest of each kind stays queued and is
 * replayed when a view attaches. The dialog and finish commands use OneExecutionStateStrategy, so
 * each runs once and is then dropped.
 */
package ru.zenrenix.www.templatemessages.presentation

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.zenrenix.www.templatemessages.domain.TemplateMessagesState
import ru.zenrenix.www.templatemessages.presentation.adapter.TemplateMessageItem

open class `TemplateMessagesView$$State` : MvpViewState<TemplateMessagesView>(), TemplateMessagesView {

    override fun renderList(list: List<TemplateMessageItem>) {
        val command = RenderListCommand(list)
        // beforeApply stores the command under its strategy before the view check, so a call made
        // while no view is attached is kept and replayed on the next attach rather than lost.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.renderList(list)
        }
        // afterApply lets the strategy clean up after delivery; for the one-shot commands this
        // removes them so they do not run again.
        viewCommands.afterApply(command)
    }

    override fun renderEmptyTemplatesVisibility(isVisible: Boolean) {
        val command = RenderEmptyTemplatesVisibilityCommand(isVisible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.renderEmptyTemplatesVisibility(isVisible)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Example: calling with true and then false while detached leaves only the false command
     * queued, so an attaching view gets a hidden progress bar.
     */
    override fun renderProgressBarVisibility(isVisible: Boolean) {
        val command = RenderProgressBarVisibilityCommand(isVisible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.renderProgressBarVisibility(isVisible)
        }
        viewCommands.afterApply(command)
    }

    override fun showEditTemplateDialog(item: TemplateMessageItem) {
        val command = ShowEditTemplateDialogCommand(item)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showEditTemplateDialog(item)
        }
        viewCommands.afterApply(command)
    }

    override fun showDeleteTemplateDialog(item: TemplateMessageItem) {
        val command = ShowDeleteTemplateDialogCommand(item)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showDeleteTemplateDialog(item)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Queued with a one-shot strategy: if no view is attached, the finish call waits in the queue
     * and runs on the next attach, then is removed.
     */
    override fun finishActivity(template: String) {
        val command = FinishActivityCommand(template)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.finishActivity(template)
        }
        viewCommands.afterApply(command)
    }

    override fun setState(state: TemplateMessagesState) {
        val command = SetStateCommand(state)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.setState(state)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Holds the list it was created with; replaying this command passes that same list reference
     * to the newly attached view.
     */
    inner class RenderListCommand(val list: List<TemplateMessageItem>) :
        ViewCommand<TemplateMessagesView>("renderList", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: TemplateMessagesView) {
            mvpView.renderList(list)
        }
    }

    inner class RenderEmptyTemplatesVisibilityCommand(val isVisible: Boolean) :
        ViewCommand<TemplateMessagesView>("renderEmptyTemplatesVisibility", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: TemplateMessagesView) {
            mvpView.renderEmptyTemplatesVisibility(isVisible)
        }
    }

    inner class RenderProgressBarVisibilityCommand(val isVisible: Boolean) :
        ViewCommand<TemplateMessagesView>("renderProgressBarVisibility", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: TemplateMessagesView) {
            mvpView.renderProgressBarVisibility(isVisible)
        }
    }

    /**
     * Because this is a one-shot command, a dialog that was already shown is not reopened when the
     * view is re-created.
     */
    inner class ShowEditTemplateDialogCommand(val item: TemplateMessageItem) :
        ViewCommand<TemplateMessagesView>("showEditTemplateDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TemplateMessagesView) {
            mvpView.showEditTemplateDialog(item)
        }
    }

    inner class ShowDeleteTemplateDialogCommand(val item: TemplateMessageItem) :
        ViewCommand<TemplateMessagesView>("showDeleteTemplateDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TemplateMessagesView) {
            mvpView.showDeleteTemplateDialog(item)
        }
    }

    inner class FinishActivityCommand(val template: String) :
        ViewCommand<TemplateMessagesView>("finishActivity", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TemplateMessagesView) {
            mvpView.finishActivity(template)
        }
    }

    /**
     * Keeps only the latest state for replay, like the render commands.
     */
    inner class SetStateCommand(val state: TemplateMessagesState) :
        ViewCommand<TemplateMessagesView>("setState", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: TemplateMessagesView) {
            mvpView.setState(state)
        }
    }
}
