/*
 * Records each NewsDetailView call as a Moxy command before forwarding it, so the view state can
 * replay the latest rendering to a view that attaches or reattaches later. Every method builds its
 * command, queues it with viewCommands.beforeApply, returns early when no view is attached, and
 * otherwise calls the same method on every attached view before running afterApply. All five
 * commands use AddToEndSingleStrategy, so the queue keeps only the newest command of each class.
 * For example, two renderNewsTitle calls leave a single queued title, the second one.
 */
package ru.zenrenix.www.newsdetail.presentation

import java.time.LocalDateTime

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

import ru.zenrenix.www.newsdetail.domain.NewsDetailState

class `NewsDetailView$$State`: MvpViewState<NewsDetailView>(), NewsDetailView {

    override fun renderNewsTitle(title: String) {
        val command = RenderNewsTitleCommand(title)
        // The command is queued before the view check, so a call made while no view is attached is
        // still replayed on the next attach.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view ->
            view.renderNewsTitle(title)
        }

        // Reached only when views actually received the call; on the detached path the command
        // exists only in the queue from beforeApply.
        viewCommands.afterApply(command)
    }

    override fun renderNewsText(text: String) {
        val command = RenderNewsTextCommand(text)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view ->
            view.renderNewsText(text)
        }

        viewCommands.afterApply(command)
    }

    override fun renderNewsDate(date: LocalDateTime) {
        val command = RenderNewsDateCommand(date)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view ->
            view.renderNewsDate(date)
        }

        viewCommands.afterApply(command)
    }

    override fun renderProgressBarVisibility(isVisible: Boolean) {
        val command = RenderProgressBarVisibilityCommand(isVisible)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view ->
            view.renderProgressBarVisibility(isVisible)
        }

        viewCommands.afterApply(command)
    }

    override fun setState(state: NewsDetailState) {
        val command = SetStateCommand(state)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view ->
            view.setState(state)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The tag is the method name; with AddToEndSingleStrategy, queuing a new command of this class
     * removes the older queued one.
     */
    inner class RenderNewsTitleCommand(val title: String): ViewCommand<NewsDetailView>("renderNewsTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: NewsDetailView) {
            mvpView.renderNewsTitle(title)
        }
    }

    inner class RenderNewsTextCommand(val text: String): ViewCommand<NewsDetailView>("renderNewsText", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: NewsDetailView) {
            mvpView.renderNewsText(text)
        }
    }

    inner class RenderNewsDateCommand(val date: LocalDateTime): ViewCommand<NewsDetailView>("renderNewsDate", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: NewsDetailView) {
            mvpView.renderNewsDate(date)
        }
    }

    inner class RenderProgressBarVisibilityCommand(val isVisible: Boolean): ViewCommand<NewsDetailView>("renderProgressBarVisibility", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: NewsDetailView) {
            mvpView.renderProgressBarVisibility(isVisible)
        }
    }

    /**
     * setState is kept the same way as the render calls, so a reattached view gets only the last
     * NewsDetailState rather than every intermediate one.
     */
    inner class SetStateCommand(val state: NewsDetailState): ViewCommand<NewsDetailView>("setState", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: NewsDetailView) {
            mvpView.setState(state)
        }
    }
}
