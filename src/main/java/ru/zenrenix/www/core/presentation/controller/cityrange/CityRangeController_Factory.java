/*
 * Builds CityRangeController objects for Dagger in two stages: construction with the city range
 * network, taximeter and app network, then injection of the user source field through the base
 * controller's members injector. Each provider is kept from creation and asked again on every
 * get(), so each call yields a new controller. Whether the dependencies it receives are shared
 * depends on how those providers are bound.
 */
package ru.zenrenix.www.core.presentation.controller.cityrange;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.network.AppNetwork;
import ru.zenrenix.www.core.data.network.cityrange.CityRangeNetwork;
import ru.zenrenix.www.core.data.usersource.UserSource;
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController_MembersInjector;
import ru.zenrenix.www.core.presentation.taximeter.AppTaximeter;

public final class CityRangeController_Factory implements Factory<CityRangeController> {
  private final Provider<CityRangeNetwork> cityRangeNetworkProvider;

  private final Provider<AppTaximeter> appTaximeterProvider;

  private final Provider<AppNetwork> networkProvider;

  private final Provider<UserSource> userSourceProvider;

  public CityRangeController_Factory(Provider<CityRangeNetwork> cityRangeNetworkProvider,
      Provider<AppTaximeter> appTaximeterProvider, Provider<AppNetwork> networkProvider,
      Provider<UserSource> userSourceProvider) {
    this.cityRangeNetworkProvider = cityRangeNetworkProvider;
    this.appTaximeterProvider = appTaximeterProvider;
    this.networkProvider = networkProvider;
    this.userSourceProvider = userSourceProvider;
  }

  @Override
  public CityRangeController get() {
    // Construction must come first. The user source is set on the finished object, so the
    // constructor cannot see it yet.
    CityRangeController instance = newInstance(cityRangeNetworkProvider.get(), appTaximeterProvider.get(), networkProvider.get());
    BaseSimpleController_MembersInjector.injectUserSource(instance, userSourceProvider.get());
    return instance;
  }

  public static CityRangeController_Factory create(
      Provider<CityRangeNetwork> cityRangeNetworkProvider,
      Provider<AppTaximeter> appTaximeterProvider, Provider<AppNetwork> networkProvider,
      Provider<UserSource> userSourceProvider) {
    return new CityRangeController_Factory(cityRangeNetworkProvider, appTaximeterProvider, networkProvider, userSourceProvider);
  }

  /**
   * Only runs the constructor. A caller using this directly gets a controller without its user
   * source and must inject it separately.
   */
  public static CityRangeController newInstance(CityRangeNetwork cityRangeNetwork,
      AppTaximeter appTaximeter, AppNetwork network) {
    return new CityRangeController(cityRangeNetwork, appTaximeter, network);
  }
}
