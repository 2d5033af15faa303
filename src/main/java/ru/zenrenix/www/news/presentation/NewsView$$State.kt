/*
 * Sits between the presenter and the attached NewsView instances and records each call as a
 * command, so a view that attaches later can be brought up to date. Every method follows the same
 * order: build the command, record it, stop if no view is attached, call every view, then let the
 * strategy prune the queue.
 */
package ru.zenrenix.www.news.presentation

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.zenrenix.www.news.domain.NewsState
import ru.zenrenix.www.news.presentation.adapter.NewsItem

class `NewsView$$State` : MvpViewState<NewsView>(), NewsView {

    override fun renderList(list: List<NewsItem>) {
        val command = RenderListCommand(list)
        // The command is recorded before checking for views, so a detached screen still gets this
        // call when it attaches.
        viewCommands.beforeApply(command)
        // An early return skips afterApply, so the command stays queued for the next attach.
        if (hasNotView()) return
        views.forEach { it.renderList(list) }
        // afterApply lets the command's strategy decide whether it stays queued for replay.
        viewCommands.afterApply(command)
    }

    override fun renderEmptyNewsVisibility(isVisible: Boolean) {
        val command = RenderEmptyNewsVisibilityCommand(isVisible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.renderEmptyNewsVisibility(isVisible) }
        viewCommands.afterApply(command)
    }

    override fun renderProgressBarVisibility(isVisible: Boolean) {
        val command = RenderProgressBarVisibilityCommand(isVisible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.renderProgressBarVisibility(isVisible) }
        viewCommands.afterApply(command)
    }

    override fun showNewsDetail(item: NewsItem) {
        val command = ShowNewsDetailCommand(item)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showNewsDetail(item) }
        viewCommands.afterApply(command)
    }

    override fun setState(state: NewsState) {
        val setStateCommand = SetStateCommand(state)
        viewCommands.beforeApply(setStateCommand)
        if (hasNotView()) return
        views.forEach { it.setState(state) }
        viewCommands.afterApply(setStateCommand)
    }

    /**
     * AddToEndSingleStrategy replaces any earlier command with the same tag. If two lists are
     * submitted while the screen is detached, only the second is replayed.
     */
    inner class RenderListCommand(val list: List<NewsItem>) : ViewCommand<NewsView>("renderList", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: NewsView) {
            mvpView.renderList(list)
        }
    }

    inner class RenderEmptyNewsVisibilityCommand(val isVisible: Boolean) : ViewCommand<NewsView>("renderEmptyNewsVisibility", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: NewsView) {
            mvpView.renderEmptyNewsVisibility(isVisible)
        }
    }

    inner class RenderProgressBarVisibilityCommand(val isVisible: Boolean) : ViewCommand<NewsView>("renderProgressBarVisibility", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: NewsView) {
            mvpView.renderProgressBarVisibility(isVisible)
        }
    }

    /**
     * OneExecutionStateStrategy drops the command once it has been applied, so re-attaching the
     * view does not navigate to the detail screen again.
     */
    inner class ShowNewsDetailCommand(val item: NewsItem) : ViewCommand<NewsView>("showNewsDetail", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: NewsView) {
            mvpView.showNewsDetail(item)
        }
    }

    inner class SetStateCommand(val state: NewsState) : ViewCommand<NewsView>("setState", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: NewsView) {
            mvpView.setState(state)
        }
    }
}
