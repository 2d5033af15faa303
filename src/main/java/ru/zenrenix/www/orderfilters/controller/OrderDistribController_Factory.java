/*
 * Creates OrderDistribController instances for Dagger, passing an Android Context first, then the
 * DAOs, network clients and preferences. get() draws one value from each of the first eight
 * providers and passes them to newInstance in constructor order. It then sets the user source on
 * the built object through BaseSimpleController_MembersInjector. create() and newInstance() are
 * static entry points: the first wraps providers, and the second takes plain values and skips the
 * user source step.
 */
package ru.zenrenix.www.orderfilters.controller;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.database.dao.orderfiltersdistrs.DistribsSettingsDao;
import ru.zenrenix.www.core.data.database.dao.orderfiltersdistrs.OrderFiltersDao;
import ru.zenrenix.www.core.data.network.AppNetwork;
import ru.zenrenix.www.core.data.network.orderdistribs.OrderDistribsNetwork;
import ru.zenrenix.www.core.data.network.orderfiltersdistrs.OrderFiltersNetwork;
import ru.zenrenix.www.core.data.network.shift.ShiftNetwork;
import ru.zenrenix.www.core.data.preferences.AppPreference;
import ru.zenrenix.www.core.data.usersource.UserSource;
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController_MembersInjector;

public final class OrderDistribController_Factory implements Factory<OrderDistribController> {
  private final Provider<Context> contextProvider;

  private final Provider<OrderFiltersDao> orderFiltersDaoProvider;

  private final Provider<DistribsSettingsDao> distribsSettingsDaoProvider;

  private final Provider<OrderFiltersNetwork> orderFiltersNetworkProvider;

  private final Provider<OrderDistribsNetwork> orderDistribsNetworkProvider;

  private final Provider<ShiftNetwork> shiftNetworkProvider;

  private final Provider<AppNetwork> appNetworkProvider;

  private final Provider<AppPreference> appPreferenceProvider;

  /**
   * Not a constructor argument; get() uses it only to fill the user source after the controller is
   * built.
   */
  private final Provider<UserSource> userSourceProvider;

  /**
   * Stores the providers without calling them; values are requested only in get().
   */
  public OrderDistribController_Factory(Provider<Context> contextProvider,
      Provider<OrderFiltersDao> orderFiltersDaoProvider,
      Provider<DistribsSettingsDao> distribsSettingsDaoProvider,
      Provider<OrderFiltersNetwork> orderFiltersNetworkProvider,
      Provider<OrderDistribsNetwork> orderDistribsNetworkProvider,
      Provider<ShiftNetwork> shiftNetworkProvider, Provider<AppNetwork> appNetworkProvider,
      Provider<AppPreference> appPreferenceProvider, Provider<UserSource> userSourceProvider) {
    this.contextProvider = contextProvider;
    this.orderFiltersDaoProvider = orderFiltersDaoProvider;
    this.distribsSettingsDaoProvider = distribsSettingsDaoProvider;
    this.orderFiltersNetworkProvider = orderFiltersNetworkProvider;
    this.orderDistribsNetworkProvider = orderDistribsNetworkProvider;
    this.shiftNetworkProvider = shiftNetworkProvider;
    this.appNetworkProvider = appNetworkProvider;
    this.appPreferenceProvider = appPreferenceProvider;
    this.userSourceProvider = userSourceProvider;
  }

  @Override
  public OrderDistribController get() {
    // Every provider is called again on each get(), so each call yields a new controller; the
    // arguments are positional and follow the constructor's order, with Context first.
    OrderDistribController instance = newInstance(contextProvider.get(), orderFiltersDaoProvider.get(), distribsSettingsDaoProvider.get(), orderFiltersNetworkProvider.get(), orderDistribsNetworkProvider.get(), shiftNetworkProvider.get(), appNetworkProvider.get(), appPreferenceProvider.get());
    // This step must follow construction, because the instance has to exist before its user source
    // can be set; until this line runs, the factory has not supplied that value.
    BaseSimpleController_MembersInjector.injectUserSource(instance, userSourceProvider.get());
    return instance;
  }

  public static OrderDistribController_Factory create(Provider<Context> contextProvider,
      Provider<OrderFiltersDao> orderFiltersDaoProvider,
      Provider<DistribsSettingsDao> distribsSettingsDaoProvider,
      Provider<OrderFiltersNetwork> orderFiltersNetworkProvider,
      Provider<OrderDistribsNetwork> orderDistribsNetworkProvider,
      Provider<ShiftNetwork> shiftNetworkProvider, Provider<AppNetwork> appNetworkProvider,
      Provider<AppPreference> appPreferenceProvider, Provider<UserSource> userSourceProvider) {
    return new OrderDistribController_Factory(contextProvider, orderFiltersDaoProvider, distribsSettingsDaoProvider, orderFiltersNetworkProvider, orderDistribsNetworkProvider, shiftNetworkProvider, appNetworkProvider, appPreferenceProvider, userSourceProvider);
  }

  /**
   * Calls the constructor directly and does not set the user source, so a caller using it must do
   * that step itself.
   */
  public static OrderDistribController newInstance(Context context,
      OrderFiltersDao orderFiltersDao, DistribsSettingsDao distribsSettingsDao,
      OrderFiltersNetwork orderFiltersNetwork, OrderDistribsNetwork orderDistribsNetwork,
      ShiftNetwork shiftNetwork, AppNetwork appNetwork, AppPreference appPreference) {
    return new OrderDistribController(context, orderFiltersDao, distribsSettingsDao, orderFiltersNetwork, orderDistribsNetwork, shiftNetwork, appNetwork, appPreference);
  }
}
