/*
 * Dagger members injector for DriverReleaseTimeAct: it holds a LocationSource provider and, on
 * each injectMembers call, takes one instance from it and assigns it to the activity's
 * primaryLocationSource field. The static injectPrimaryLocationSource does the assignment and can
 * also be called on its own.
 */
package ru.zenrenix.www.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.location.LocationSource;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DriverReleaseTimeAct_MembersInjector implements MembersInjector<DriverReleaseTimeAct> {
  private final Provider<LocationSource> primaryLocationSourceProvider;

  public DriverReleaseTimeAct_MembersInjector(
      Provider<LocationSource> primaryLocationSourceProvider) {
    this.primaryLocationSourceProvider = primaryLocationSourceProvider;
  }

  public static MembersInjector<DriverReleaseTimeAct> create(
      Provider<LocationSource> primaryLocationSourceProvider) {
    return new DriverReleaseTimeAct_MembersInjector(primaryLocationSourceProvider);
  }

  @Override
  public void injectMembers(DriverReleaseTimeAct instance) {
    // Calls get() on each injection, so the scope of the binding decides whether instances are
    // shared.
    injectPrimaryLocationSource(instance, primaryLocationSourceProvider.get());
  }

  @InjectedFieldSignature("ru.zenrenix.www.ui.DriverReleaseTimeAct.primaryLocationSource")
  public static void injectPrimaryLocationSource(DriverReleaseTimeAct instance,
      LocationSource primaryLocationSource) {
    instance.primaryLocationSource = primaryLocationSource;
  }
}
