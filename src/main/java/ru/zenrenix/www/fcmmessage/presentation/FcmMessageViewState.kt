/*
 * Moxy view-state proxy for FcmMessageView. setState records a command, forwards the state to each
 * attached view and replays it to views attached later.
 */
package ru.zenrenix.www.fcmmessage.presentation

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import ru.zenrenix.www.fcmmessage.domain.FcmMessageState

open class `FcmMessageView$$State` : MvpViewState<FcmMessageView>(), FcmMessageView {

    override fun setState(state: FcmMessageState) {
        val command = SetStateCommand(state)
        viewCommands.beforeApply(command)

        // The command is recorded before this return, so a view attached later still receives the
        // state.
        if (hasNotView()) return

        views.forEach {
            it.setState(state)
        }
        viewCommands.afterApply(command)
    }

    inner class SetStateCommand(val state: FcmMessageState) :
        ViewCommand<FcmMessageView>(
            "setState", AddToEndSingleStrategy::class.java
        ) {

        override fun apply(mvpView: FcmMessageView) {
            mvpView.setState(state)
        }
    }
}
