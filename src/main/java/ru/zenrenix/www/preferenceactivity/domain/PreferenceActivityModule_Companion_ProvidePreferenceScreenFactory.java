/*
 * Turns a PreferenceActivitySerializableScreen into a PreferenceActivityScreen. get() resolves the
 * serializable screen, providePreferenceScreen forwards it to
 * PreferenceActivityModule.Companion.providePreferenceScreen, and the result is checked so a null
 * return fails at once instead of reaching consumers.
 */
package ru.zenrenix.www.preferenceactivity.domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.zenrenix.www.preferenceactivity.presentation.PreferenceActivitySerializableScreen;

public final class PreferenceActivityModule_Companion_ProvidePreferenceScreenFactory implements Factory<PreferenceActivityScreen> {
  private final Provider<PreferenceActivitySerializableScreen> preferenceActivitySerializableScreenProvider;

  public PreferenceActivityModule_Companion_ProvidePreferenceScreenFactory(
      Provider<PreferenceActivitySerializableScreen> preferenceActivitySerializableScreenProvider) {
    this.preferenceActivitySerializableScreenProvider = preferenceActivitySerializableScreenProvider;
  }

  @Override
  public PreferenceActivityScreen get() {
    return providePreferenceScreen(preferenceActivitySerializableScreenProvider.get());
  }

  public static PreferenceActivityModule_Companion_ProvidePreferenceScreenFactory create(
      Provider<PreferenceActivitySerializableScreen> preferenceActivitySerializableScreenProvider) {
    return new PreferenceActivityModule_Companion_ProvidePreferenceScreenFactory(preferenceActivitySerializableScreenProvider);
  }

  public static PreferenceActivityScreen providePreferenceScreen(
      PreferenceActivitySerializableScreen preferenceActivitySerializableScreen) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null and
    // otherwise returns the value unchanged; the argument itself is not checked here.
    return Preconditions.checkNotNullFromProvides(PreferenceActivityModule.Companion.providePreferenceScreen(preferenceActivitySerializableScreen));
  }
}
