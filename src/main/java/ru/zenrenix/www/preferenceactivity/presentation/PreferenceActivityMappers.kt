/*
 * Holds two exhaustive mappings. The first turns the intent-level serializable screen into its
 * domain twin by matching constant names. The second turns a domain screen into a newly created
 * settings fragment. Neither when has an else branch, so adding a constant to either enum stops
 * compilation until these branches cover it.
 */
package ru.zenrenix.www.preferenceactivity.presentation

import androidx.fragment.app.Fragment

import ru.zenrenix.www.preferenceactivity.domain.PreferenceActivityScreen
import ru.zenrenix.www.preferences.CommonPreferencesFragment
import ru.zenrenix.www.preferences.FunctionalPreferencesFragment
import ru.zenrenix.www.preferences.MainPreferencesFragment
import ru.zenrenix.www.preferences.ObdPreferencesFragment
import ru.zenrenix.www.preferences.TmNavigatorPreferencesFragment

fun PreferenceActivitySerializableScreen.toPreferenceActivityScreen(): PreferenceActivityScreen =
    when (this) {
        PreferenceActivitySerializableScreen.MAIN -> PreferenceActivityScreen.MAIN
        PreferenceActivitySerializableScreen.FUNCTIONAL -> PreferenceActivityScreen.FUNCTIONAL
        PreferenceActivitySerializableScreen.OBD -> PreferenceActivityScreen.OBD
        PreferenceActivitySerializableScreen.TM_NAVIGATOR -> PreferenceActivityScreen.TM_NAVIGATOR
        PreferenceActivitySerializableScreen.COMMON -> PreferenceActivityScreen.COMMON
    }

/**
 * A new fragment is built on every call. For example, COMMON yields a fresh
 * CommonPreferencesFragment with no arguments, which showScreen then places in the container.
 */
fun PreferenceActivityScreen.toFragment(): Fragment =
    when (this) {
        PreferenceActivityScreen.MAIN -> MainPreferencesFragment()
        PreferenceActivityScreen.FUNCTIONAL -> FunctionalPreferencesFragment()
        PreferenceActivityScreen.OBD -> ObdPreferencesFragment()
        PreferenceActivityScreen.TM_NAVIGATOR -> TmNavigatorPreferencesFragment()
        PreferenceActivityScreen.COMMON -> CommonPreferencesFragment()
    }
