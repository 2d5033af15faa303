/*
 * Gives Moxy a new PreferenceActivityView$$State on each request, which queues the presenter's
 * view calls for replay.
 */
package ru.zenrenix.www.preferenceactivity.presentation

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PreferenceActivityPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `PreferenceActivityView$$State`()
    }
}
