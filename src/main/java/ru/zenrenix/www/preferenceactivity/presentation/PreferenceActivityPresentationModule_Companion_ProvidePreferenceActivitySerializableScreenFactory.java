/*
 * Extracts a PreferenceActivitySerializableScreen from the current Activity: get() resolves the
 * Activity and providePreferenceActivitySerializableScreen passes it to the module's Companion
 * method, rejecting a null result.
 */
package ru.zenrenix.www.preferenceactivity.presentation;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferenceActivityPresentationModule_Companion_ProvidePreferenceActivitySerializableScreenFactory implements Factory<PreferenceActivitySerializableScreen> {
  private final Provider<Activity> activityProvider;

  public PreferenceActivityPresentationModule_Companion_ProvidePreferenceActivitySerializableScreenFactory(
      Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public PreferenceActivitySerializableScreen get() {
    // The Activity is resolved on each get(), so the screen is read from whatever Activity the
    // provider returns at that moment.
    return providePreferenceActivitySerializableScreen(activityProvider.get());
  }

  public static PreferenceActivityPresentationModule_Companion_ProvidePreferenceActivitySerializableScreenFactory create(
      Provider<Activity> activityProvider) {
    return new PreferenceActivityPresentationModule_Companion_ProvidePreferenceActivitySerializableScreenFactory(activityProvider);
  }

  public static PreferenceActivitySerializableScreen providePreferenceActivitySerializableScreen(
      Activity activity) {
    // A null return from the module method throws NullPointerException here, so any consumer of
    // this factory receives a non-null screen.
    return Preconditions.checkNotNullFromProvides(PreferenceActivityPresentationModule.Companion.providePreferenceActivitySerializableScreen(activity));
  }
}
