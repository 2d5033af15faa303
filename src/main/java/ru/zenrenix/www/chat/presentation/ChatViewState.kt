/*
 * Records every ChatView call as a command before forwarding it to the attached views, so a view
 * that attaches later can be brought up to date by replaying the queue. Each method builds a
 * command and passes it to viewCommands.beforeApply, where its strategy decides how it is queued.
 * It returns early when no view is attached; otherwise it calls each attached view directly and
 * then calls afterApply. The inner command classes hold the call's arguments and repeat the call
 * in apply during replay.
 */
package ru.zenrenix.www.chat.presentation

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.zenrenix.www.chat.domain.ChatState
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

class `ChatView$$State` : MvpViewState<ChatView>(), ChatView {

    override fun renderList(list: List<BaseListItem>) {
        val command = RenderListCommand(list)
        // beforeApply runs before the no-view check, so the call is still stored for replay when
        // nothing is attached yet.
        viewCommands.beforeApply(command)

        // With no view attached, the command stays queued and afterApply is skipped until the view
        // is replayed.
        if (hasNotView()) {
            return
        }

        views.forEach { view ->
            view.renderList(list)
        }

        // afterApply gives the strategy a chance to drop or keep the command now that the views
        // have received it.
        viewCommands.afterApply(command)
    }

    override fun clearEditMessageText() {
        val command = ClearEditMessageTextCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view ->
            view.clearEditMessageText()
        }

        // Under OneExecutionStateStrategy the command leaves the queue here, so a later attach
        // does not clear the text again; if no view was attached, it stays queued and runs once on
        // the next attach.
        viewCommands.afterApply(command)
    }

    override fun switchActionMode(isSelectMode: Boolean) {
        val command = SwitchActionModeCommand(isSelectMode)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view ->
            view.switchActionMode(isSelectMode)
        }

        viewCommands.afterApply(command)
    }

    override fun renderSelectCount(count: Int) {
        // If renderSelectCount(2) and then renderSelectCount(3) arrive while detached, only the
        // count of 3 is replayed, because AddToEndSingleStrategy removes the earlier command of
        // the same class.
        val command = RenderSelectCountCommand(count)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view ->
            view.renderSelectCount(count)
        }

        viewCommands.afterApply(command)
    }

    override fun renderMessagePanelVisibility(isVisible: Boolean) {
        val command = RenderMessagePanelVisibilityCommand(isVisible)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view ->
            view.renderMessagePanelVisibility(isVisible)
        }

        viewCommands.afterApply(command)
    }

    override fun renderMuteIcon(isMute: Boolean) {
        val command = RenderMuteIconCommand(isMute)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view ->
            view.renderMuteIcon(isMute)
        }

        viewCommands.afterApply(command)
    }

    override fun renderMuteVisibility(isVisible: Boolean) {
        val command = RenderMuteVisibilityCommand(isVisible)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view ->
            view.renderMuteVisibility(isVisible)
        }

        viewCommands.afterApply(command)
    }

    override fun setState(state: ChatState) {
        // The latest ChatState replaces any earlier queued SetStateCommand, so a reattached view
        // receives only the newest state.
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
     * The string passed to ViewCommand is the command's tag and matches the method name it
     * replays.
     */
    inner class SetStateCommand(val state: ChatState) : ViewCommand<ChatView>(
        "setState",
        AddToEndSingleStrategy::class.java,
    ) {
        override fun apply(view: ChatView) {
            view.setState(state)
        }
    }

    inner class RenderMuteVisibilityCommand(val isVisible: Boolean) : ViewCommand<ChatView>(
        "renderMuteVisibility",
        AddToEndSingleStrategy::class.java,
    ) {
        override fun apply(view: ChatView) {
            view.renderMuteVisibility(isVisible)
        }
    }

    inner class RenderMuteIconCommand(val isMute: Boolean) : ViewCommand<ChatView>(
        "renderMuteIcon",
        AddToEndSingleStrategy::class.java,
    ) {
        override fun apply(view: ChatView) {
            view.renderMuteIcon(isMute)
        }
    }

    inner class RenderMessagePanelVisibilityCommand(val isVisible: Boolean) : ViewCommand<ChatView>(
        "renderMessagePanelVisibility",
        AddToEndSingleStrategy::class.java,
    ) {
        override fun apply(view: ChatView) {
            view.renderMessagePanelVisibility(isVisible)
        }
    }

    inner class RenderSelectCountCommand(val count: Int) : ViewCommand<ChatView>(
        "renderSelectCount",
        AddToEndSingleStrategy::class.java,
    ) {
        override fun apply(view: ChatView) {
            view.renderSelectCount(count)
        }
    }

    inner class SwitchActionModeCommand(val isSelectMode: Boolean) : ViewCommand<ChatView>(
        "switchActionMode",
        AddToEndSingleStrategy::class.java,
    ) {
        override fun apply(view: ChatView) {
            view.switchActionMode(isSelectMode)
        }
    }

    /**
     * This is the only command with OneExecutionStateStrategy; all the others use
     * AddToEndSingleStrategy and are replayed on every attach.
     */
    inner class ClearEditMessageTextCommand : ViewCommand<ChatView>(
        "clearEditMessageText",
        OneExecutionStateStrategy::class.java,
    ) {
        override fun apply(view: ChatView) {
            view.clearEditMessageText()
        }
    }

    inner class RenderListCommand(val list: List<BaseListItem>) : ViewCommand<ChatView>(
        "renderList",
        AddToEndSingleStrategy::class.java,
    ) {
        override fun apply(view: ChatView) {
            view.renderList(list)
        }
    }
}
