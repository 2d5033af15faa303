/*
 * Supplies the activity-scoped graph with the start screen taken from the launching intent.
 */
package ru.zenrenix.www.preferenceactivity.presentation

import android.app.Activity

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

@Module
@InstallIn(ActivityComponent::class)
interface PreferenceActivityPresentationModule {

    companion object {

        @Provides
        fun providePreferenceActivitySerializableScreen(activity: Activity): PreferenceActivitySerializableScreen {
            // Missing extras, a missing key, or a value of another type all fall through to
            // IllegalArgumentException. The activity must therefore be started through
            // PreferenceActivity.show, or with an intent carrying the same extra.
            return activity.intent.extras?.getSerializable(PreferenceActivity.ARGUMENT_START_SCREEN) as? PreferenceActivitySerializableScreen
                ?: throw IllegalArgumentException(PREFERENCE_ACTIVITY_ARGUMENT_EXCEPTION)
        }
    }
}

private const val PREFERENCE_ACTIVITY_ARGUMENT_EXCEPTION = "PREFERENCE_ACTIVITY_ARGUMENT_EXCEPTION"
