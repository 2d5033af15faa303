/*
 * Builds CalendarController for Dagger in two steps. The constructor receives the CalendarNetwork,
 * and then the UserSource is set on the instance through the base controller's member injector.
 * Both providers are read on each get call, so each call yields a new controller.
 */
package ru.zenrenix.www.settings.controller;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.network.calendar.CalendarNetwork;
import ru.zenrenix.www.core.data.usersource.UserSource;
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController_MembersInjector;

public final class CalendarController_Factory implements Factory<CalendarController> {
  private final Provider<CalendarNetwork> calendarNetworkProvider;

  private final Provider<UserSource> userSourceProvider;

  public CalendarController_Factory(Provider<CalendarNetwork> calendarNetworkProvider,
      Provider<UserSource> userSourceProvider) {
    this.calendarNetworkProvider = calendarNetworkProvider;
    this.userSourceProvider = userSourceProvider;
  }

  @Override
  public CalendarController get() {
    CalendarController instance = newInstance(calendarNetworkProvider.get());
    // The UserSource is injected only after construction, so it is not yet set while the
    // CalendarController constructor runs. newInstance on its own returns a controller without it.
    BaseSimpleController_MembersInjector.injectUserSource(instance, userSourceProvider.get());
    return instance;
  }

  public static CalendarController_Factory create(
      Provider<CalendarNetwork> calendarNetworkProvider, Provider<UserSource> userSourceProvider) {
    return new CalendarController_Factory(calendarNetworkProvider, userSourceProvider);
  }

  public static CalendarController newInstance(CalendarNetwork calendarNetwork) {
    return new CalendarController(calendarNetwork);
  }
}
