/*
 * Builds DriverInfoController objects for Dagger. get() constructs one from the driver info
 * network and DAO providers, then sets the user source through the base controller's members
 * injector. Every get() call creates a new controller and asks all three providers again.
 */
package ru.zenrenix.www.core.presentation.controller.driverinfo;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.database.dao.driverinfo.DriverInfoDao;
import ru.zenrenix.www.core.data.network.driverinfo.DriverInfoNetwork;
import ru.zenrenix.www.core.data.usersource.UserSource;
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController_MembersInjector;

public final class DriverInfoController_Factory implements Factory<DriverInfoController> {
  private final Provider<DriverInfoNetwork> driverInfoNetworkProvider;

  private final Provider<DriverInfoDao> driverInfoDaoProvider;

  private final Provider<UserSource> userSourceProvider;

  public DriverInfoController_Factory(Provider<DriverInfoNetwork> driverInfoNetworkProvider,
      Provider<DriverInfoDao> driverInfoDaoProvider, Provider<UserSource> userSourceProvider) {
    this.driverInfoNetworkProvider = driverInfoNetworkProvider;
    this.driverInfoDaoProvider = driverInfoDaoProvider;
    this.userSourceProvider = userSourceProvider;
  }

  @Override
  public DriverInfoController get() {
    // The user source arrives after construction, so the constructor and anything it calls must
    // not rely on it.
    DriverInfoController instance = newInstance(driverInfoNetworkProvider.get(), driverInfoDaoProvider.get());
    BaseSimpleController_MembersInjector.injectUserSource(instance, userSourceProvider.get());
    return instance;
  }

  /**
   * Static entry point that only stores the providers; no dependency is resolved until get() runs.
   */
  public static DriverInfoController_Factory create(
      Provider<DriverInfoNetwork> driverInfoNetworkProvider,
      Provider<DriverInfoDao> driverInfoDaoProvider, Provider<UserSource> userSourceProvider) {
    return new DriverInfoController_Factory(driverInfoNetworkProvider, driverInfoDaoProvider, userSourceProvider);
  }

  /**
   * Skips member injection and leaves the user source unset; create() followed by get() is the
   * path that performs both steps.
   */
  public static DriverInfoController newInstance(DriverInfoNetwork driverInfoNetwork,
      DriverInfoDao driverInfoDao) {
    return new DriverInfoController(driverInfoNetwork, driverInfoDao);
  }
}
