/*
 * Fills the injectable fields of a SimpleMapPointPicker that already exists: its preferences,
 * alarm delegate, router and location source. These arrive by field assignment rather than through
 * a constructor. injectMembers reads each of the four providers once and hands each value to a
 * static setter that writes the matching field. The static setters can also be called one at a
 * time. Each field must be visible from this package for the direct assignments to compile.
 */
package ru.zenrenix.www.map.mappointpickersimple;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.location.LocationSource;
import ru.zenrenix.www.core.data.preferences.AppPreference;
import ru.zenrenix.www.core.presentation.alarm.AlarmDelegate;
import ru.zenrenix.www.core.presentation.navigation.MainActivityRouter;

public final class SimpleMapPointPicker_MembersInjector implements MembersInjector<SimpleMapPointPicker> {
  private final Provider<AppPreference> preferencesProvider;

  private final Provider<AlarmDelegate> alarmDelegateProvider;

  private final Provider<MainActivityRouter> mainActivityRouterProvider;

  private final Provider<LocationSource> locationSourceProvider;

  public SimpleMapPointPicker_MembersInjector(Provider<AppPreference> preferencesProvider,
      Provider<AlarmDelegate> alarmDelegateProvider,
      Provider<MainActivityRouter> mainActivityRouterProvider,
      Provider<LocationSource> locationSourceProvider) {
    this.preferencesProvider = preferencesProvider;
    this.alarmDelegateProvider = alarmDelegateProvider;
    this.mainActivityRouterProvider = mainActivityRouterProvider;
    this.locationSourceProvider = locationSourceProvider;
  }

  public static MembersInjector<SimpleMapPointPicker> create(
      Provider<AppPreference> preferencesProvider,
      Provider<AlarmDelegate> alarmDelegateProvider,
      Provider<MainActivityRouter> mainActivityRouterProvider,
      Provider<LocationSource> locationSourceProvider) {
    return new SimpleMapPointPicker_MembersInjector(preferencesProvider, alarmDelegateProvider, mainActivityRouterProvider, locationSourceProvider);
  }

  /**
   * Must run before the picker reads any of the four fields. Calling it again replaces every field
   * with a value newly taken from its provider, in the order preferences, alarm delegate, router,
   * location source.
   */
  @Override
  public void injectMembers(SimpleMapPointPicker instance) {
    injectPreferences(instance, preferencesProvider.get());
    injectAlarmDelegate(instance, alarmDelegateProvider.get());
    injectMainActivityRouter(instance, mainActivityRouterProvider.get());
    injectLocationSource(instance, locationSourceProvider.get());
  }

  public static void injectPreferences(SimpleMapPointPicker instance,
      AppPreference preferences) {
    // Plain field write with no null check, so a null argument leaves the field null.
    instance.preferences = preferences;
  }

  public static void injectAlarmDelegate(SimpleMapPointPicker instance,
      AlarmDelegate alarmDelegate) {
    instance.alarmDelegate = alarmDelegate;
  }

  public static void injectMainActivityRouter(SimpleMapPointPicker instance,
      MainActivityRouter mainActivityRouter) {
    instance.mainActivityRouter = mainActivityRouter;
  }

  public static void injectLocationSource(SimpleMapPointPicker instance,
      LocationSource locationSource) {
    instance.locationSource = locationSource;
  }
}
