/*
 * Holds PreferenceActivityState, seeded from the injected start screen, and exposes it as the
 * PreferenceActivityInteractor through BaseModel.
 */
package ru.zenrenix.www.preferenceactivity.domain

import javax.inject.Inject

import ru.zenrenix.www.core.domain.BaseModel

class PreferenceActivityModel @Inject constructor(
    startScreen: PreferenceActivityScreen
): BaseModel<PreferenceActivityState>(PreferenceActivityState(startScreen)), PreferenceActivityInteractor
