/*
 * Records each view call as a Moxy command and forwards it to every attached view, so that a view
 * attaching later can be sent the recorded commands again. Both methods pass the command to
 * viewCommands.beforeApply and return early when no view is attached. Otherwise they call each
 * view and finish with afterApply. The strategy class that each command carries decides whether
 * the command is kept for replay.
 */
package ru.zenrenix.www.preferenceactivity.presentation

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.zenrenix.www.preferenceactivity.domain.PreferenceActivityScreen
import ru.zenrenix.www.preferenceactivity.domain.PreferenceActivityState

class `PreferenceActivityView$$State` : MvpViewState<PreferenceActivityView>(), PreferenceActivityView {

    override fun showScreen(preferencesActivityScreen: PreferenceActivityScreen) {
        val command = ShowScreenCommand(preferencesActivityScreen)
        // The command is registered before the no-view check, so it is recorded even when nothing
        // is attached yet.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { view ->
            view.showScreen(preferencesActivityScreen)
        }

        viewCommands.afterApply(command)
    }

    override fun setState(state: PreferenceActivityState) {
        val command = SetStateCommand(state)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { view ->
            view.setState(state)
        }

        viewCommands.afterApply(command)
    }


    /**
     * AddToEndSingleStrategy keeps only the latest setState command in the queue, so a view that
     * attaches later gets the most recent state only.
     */
    inner class SetStateCommand(val state: PreferenceActivityState) : ViewCommand<PreferenceActivityView>("setState", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: PreferenceActivityView) {
            mvpView.setState(state)
        }
    }

    /**
     * OneExecutionStateStrategy runs the command once, on the current view or on the next one to
     * attach, and then drops it.
     */
    inner class ShowScreenCommand(val preferencesActivityScreen: PreferenceActivityScreen) : ViewCommand<PreferenceActivityView>("showScreen", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: PreferenceActivityView) {
            mvpView.showScreen(preferencesActivityScreen)
        }
    }
}
