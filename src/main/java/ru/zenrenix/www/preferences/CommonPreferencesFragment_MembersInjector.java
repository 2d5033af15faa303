/*
 * Fills the application field of a CommonPreferencesFragment through a Dagger MembersInjector. The
 * Provider is held from construction, and each injectMembers call asks it for one Application and
 * passes that to the static setter.
 */
package ru.zenrenix.www.preferences;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommonPreferencesFragment_MembersInjector implements MembersInjector<CommonPreferencesFragment> {
  private final Provider<Application> applicationProvider;

  public CommonPreferencesFragment_MembersInjector(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<CommonPreferencesFragment> create(
      Provider<Application> applicationProvider) {
    return new CommonPreferencesFragment_MembersInjector(applicationProvider);
  }

  @Override
  public void injectMembers(CommonPreferencesFragment instance) {
    injectApplication(instance, applicationProvider.get());
  }

  /**
   * Writes the field directly, so it can fill a fragment the caller built itself; the field must
   * be visible from this package.
   */
  public static void injectApplication(CommonPreferencesFragment instance, Application application) {
    instance.application = application;
  }
}
