/*
 * Adds a one-time screen command to the base view contract; @OneExecution stops showScreen from
 * being replayed when a view reattaches.
 */
package ru.zenrenix.www.preferenceactivity.presentation

import moxy.viewstate.strategy.alias.OneExecution
import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.preferenceactivity.domain.PreferenceActivityScreen
import ru.zenrenix.www.preferenceactivity.domain.PreferenceActivityState

interface PreferenceActivityView : BaseView<PreferenceActivityState> {

    @OneExecution
    fun showScreen(preferencesActivityScreen: PreferenceActivityScreen)
}
