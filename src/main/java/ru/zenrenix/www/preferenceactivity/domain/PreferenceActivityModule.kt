/*
 * Wires the settings domain into the activity-scoped Hilt graph. The model is bound as the
 * interactor. The start screen it needs is derived by mapping the serializable screen that the
 * presentation module reads from the intent.
 */
package ru.zenrenix.www.preferenceactivity.domain

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

import ru.zenrenix.www.preferenceactivity.presentation.PreferenceActivitySerializableScreen
import ru.zenrenix.www.preferenceactivity.presentation.toPreferenceActivityScreen

@Module
@InstallIn(ActivityComponent::class)
interface PreferenceActivityModule {

    @Binds
    fun bindPreferenceActivityInteractor(preferenceActivityModel: PreferenceActivityModel): PreferenceActivityInteractor

    companion object {

        /**
         * There is no scope annotation, so each request maps the intent value again; the same
         * input always yields the same enum constant.
         */
        @Provides
        fun providePreferenceScreen(preferenceActivitySerializableScreen: PreferenceActivitySerializableScreen): PreferenceActivityScreen =
            preferenceActivitySerializableScreen.toPreferenceActivityScreen()
    }
}
