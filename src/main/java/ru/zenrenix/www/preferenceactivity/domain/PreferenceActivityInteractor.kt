/*
 * Fixes the generic Interactor contract to PreferenceActivityState for the settings screen.
 */
package ru.zenrenix.www.preferenceactivity.domain

import ru.zenrenix.www.core.domain.Interactor

interface PreferenceActivityInteractor: Interactor<PreferenceActivityState>
