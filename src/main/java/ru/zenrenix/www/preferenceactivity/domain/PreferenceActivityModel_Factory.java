/*
 * Builds PreferenceActivityModel objects from the screen to start on: get() resolves a
 * PreferenceActivityScreen from its provider and hands it to newInstance, which calls the model's
 * constructor.
 */
package ru.zenrenix.www.preferenceactivity.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceActivityModel_Factory implements Factory<PreferenceActivityModel> {
  private final Provider<PreferenceActivityScreen> startScreenProvider;

  public PreferenceActivityModel_Factory(
      Provider<PreferenceActivityScreen> startScreenProvider) {
    this.startScreenProvider = startScreenProvider;
  }

  @Override
  public PreferenceActivityModel get() {
    return newInstance(startScreenProvider.get());
  }

  public static PreferenceActivityModel_Factory create(
      Provider<PreferenceActivityScreen> startScreenProvider) {
    return new PreferenceActivityModel_Factory(startScreenProvider);
  }

  /**
   * Takes the screen directly, for callers that already hold one rather than a provider.
   */
  public static PreferenceActivityModel newInstance(PreferenceActivityScreen startScreen) {
    return new PreferenceActivityModel(startScreen);
  }
}
