/*
 * Domain state for the settings activity: only which screen it starts on.
 */
package ru.zenrenix.www.preferenceactivity.domain

data class PreferenceActivityState(
    val startScreen: PreferenceActivityScreen
)
