/*
 * Builds FilterDistribValidationController instances for Dagger. The constructor stores nine
 * providers. get() takes one value from each of eight of them and calls the controller's
 * constructor through newInstance. It then takes the ninth, the user source, and sets it on the
 * finished object through BaseSimpleController_MembersInjector. Nothing is cached, so every get()
 * returns a new controller; newInstance can also be called alone with plain values, and then no
 * user source is set.
 */
package ru.zenrenix.www.orderfilters.controller;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.database.dao.orderfiltersdistrs.DistribsSettingsDao;
import ru.zenrenix.www.core.data.database.dao.orderfiltersdistrs.OrderFiltersDao;
import ru.zenrenix.www.core.data.database.dao.zones.ZoneDao;
import ru.zenrenix.www.core.data.network.orderdistribs.OrderDistribsNetwork;
import ru.zenrenix.www.core.data.network.orderfiltersdistrs.OrderFiltersNetwork;
import ru.zenrenix.www.core.data.network.parking.ParkingNetwork;
import ru.zenrenix.www.core.data.network.zone.ZoneNetwork;
import ru.zenrenix.www.core.data.preferences.AppPreference;
import ru.zenrenix.www.core.data.usersource.UserSource;
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController_MembersInjector;

public final class FilterDistribValidationController_Factory implements Factory<FilterDistribValidationController> {
  private final Provider<OrderFiltersDao> orderFiltersDistribsDaoProvider;

  private final Provider<DistribsSettingsDao> distribsSettingsDaoProvider;

  private final Provider<OrderFiltersNetwork> orderFiltersNetworkProvider;

  private final Provider<OrderDistribsNetwork> orderDistribsNetworkProvider;

  private final Provider<ZoneNetwork> zoneNetworkProvider;

  private final Provider<ZoneDao> zoneDaoProvider;

  private final Provider<ParkingNetwork> parkingNetworkProvider;

  private final Provider<AppPreference> appPreferenceProvider;

  /**
   * Unlike the other eight providers, this one is never passed to newInstance; get() uses it only
   * after construction, to set the user source.
   */
  private final Provider<UserSource> userSourceProvider;

  /**
   * Only stores the providers; none of them is called here, so no dependency is created until
   * get() runs.
   */
  public FilterDistribValidationController_Factory(
      Provider<OrderFiltersDao> orderFiltersDistribsDaoProvider,
      Provider<DistribsSettingsDao> distribsSettingsDaoProvider,
      Provider<OrderFiltersNetwork> orderFiltersNetworkProvider,
      Provider<OrderDistribsNetwork> orderDistribsNetworkProvider,
      Provider<ZoneNetwork> zoneNetworkProvider, Provider<ZoneDao> zoneDaoProvider,
      Provider<ParkingNetwork> parkingNetworkProvider,
      Provider<AppPreference> appPreferenceProvider, Provider<UserSource> userSourceProvider) {
    this.orderFiltersDistribsDaoProvider = orderFiltersDistribsDaoProvider;
    this.distribsSettingsDaoProvider = distribsSettingsDaoProvider;
    this.orderFiltersNetworkProvider = orderFiltersNetworkProvider;
    this.orderDistribsNetworkProvider = orderDistribsNetworkProvider;
    this.zoneNetworkProvider = zoneNetworkProvider;
    this.zoneDaoProvider = zoneDaoProvider;
    this.parkingNetworkProvider = parkingNetworkProvider;
    this.appPreferenceProvider = appPreferenceProvider;
    this.userSourceProvider = userSourceProvider;
  }

  @Override
  public FilterDistribValidationController get() {
    // Each provider is asked for a value on every call, in the constructor's parameter order;
    // arguments are matched by position, so this order must follow newInstance's signature.
    FilterDistribValidationController instance = newInstance(orderFiltersDistribsDaoProvider.get(), distribsSettingsDaoProvider.get(), orderFiltersNetworkProvider.get(), orderDistribsNetworkProvider.get(), zoneNetworkProvider.get(), zoneDaoProvider.get(), parkingNetworkProvider.get(), appPreferenceProvider.get());
    // The user source is set only after the constructor has returned, so code inside the
    // controller's constructor cannot rely on it; like the others, it is fetched from its provider
    // on each call.
    BaseSimpleController_MembersInjector.injectUserSource(instance, userSourceProvider.get());
    return instance;
  }

  /**
   * Static shorthand for the constructor, taking the same nine providers in the same order.
   */
  public static FilterDistribValidationController_Factory create(
      Provider<OrderFiltersDao> orderFiltersDistribsDaoProvider,
      Provider<DistribsSettingsDao> distribsSettingsDaoProvider,
      Provider<OrderFiltersNetwork> orderFiltersNetworkProvider,
      Provider<OrderDistribsNetwork> orderDistribsNetworkProvider,
      Provider<ZoneNetwork> zoneNetworkProvider, Provider<ZoneDao> zoneDaoProvider,
      Provider<ParkingNetwork> parkingNetworkProvider,
      Provider<AppPreference> appPreferenceProvider, Provider<UserSource> userSourceProvider) {
    return new FilterDistribValidationController_Factory(orderFiltersDistribsDaoProvider, distribsSettingsDaoProvider, orderFiltersNetworkProvider, orderDistribsNetworkProvider, zoneNetworkProvider, zoneDaoProvider, parkingNetworkProvider, appPreferenceProvider, userSourceProvider);
  }

  /**
   * Builds the controller from ready values without touching any provider; a caller using it
   * directly must set the user source itself, because only get() does that step.
   */
  public static FilterDistribValidationController newInstance(
      OrderFiltersDao orderFiltersDistribsDao, DistribsSettingsDao distribsSettingsDao,
      OrderFiltersNetwork orderFiltersNetwork, OrderDistribsNetwork orderDistribsNetwork,
      ZoneNetwork zoneNetwork, ZoneDao zoneDao, ParkingNetwork parkingNetwork,
      AppPreference appPreference) {
    return new FilterDistribValidationController(orderFiltersDistribsDao, distribsSettingsDao, orderFiltersNetwork, orderDistribsNetwork, zoneNetwork, zoneDao, parkingNetwork, appPreference);
  }
}
