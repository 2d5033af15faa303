/*
 * Connects the interactor's state to the activity's start screen. On the first view attach it
 * passes mapStateToRender a selector for startScreen and viewState.showScreen as the renderer.
 * Calls therefore go through the Moxy view state rather than straight to a view.
 */
package ru.zenrenix.www.preferenceactivity.presentation

import javax.inject.Inject

import moxy.InjectViewState

import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.preferenceactivity.domain.PreferenceActivityInteractor
import ru.zenrenix.www.preferenceactivity.domain.PreferenceActivityState

@InjectViewState
class PreferenceActivityPresenter @Inject constructor(
    interactor: PreferenceActivityInteractor
): BasePresenter<PreferenceActivityState, PreferenceActivityView, PreferenceActivityInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // This runs after super.onFirstViewAttach, so the base presenter's own attach work is done
        // before the mapping is set up.
        mapStateToRender({ it.startScreen }, viewState::showScreen)
    }
}
