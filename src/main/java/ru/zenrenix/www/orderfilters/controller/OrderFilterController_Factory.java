/*
 * Creates OrderFilterController instances for Dagger from a filters DAO, a filters network client
 * and a shift network client, which go to the constructor through newInstance. After construction,
 * get() sets the user source through BaseSimpleController_MembersInjector, so every controller it
 * returns has all four dependencies.
 */
package ru.zenrenix.www.orderfilters.controller;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.database.dao.orderfiltersdistrs.OrderFiltersDao;
import ru.zenrenix.www.core.data.network.orderfiltersdistrs.OrderFiltersNetwork;
import ru.zenrenix.www.core.data.network.shift.ShiftNetwork;
import ru.zenrenix.www.core.data.usersource.UserSource;
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController_MembersInjector;

public final class OrderFilterController_Factory implements Factory<OrderFilterController> {
  private final Provider<OrderFiltersDao> orderFiltersDaoProvider;

  private final Provider<OrderFiltersNetwork> orderFiltersNetworkProvider;

  private final Provider<ShiftNetwork> shiftNetworkProvider;

  /**
   * Used only for the user source step after construction, never as a constructor argument.
   */
  private final Provider<UserSource> userSourceProvider;

  public OrderFilterController_Factory(Provider<OrderFiltersDao> orderFiltersDaoProvider,
      Provider<OrderFiltersNetwork> orderFiltersNetworkProvider,
      Provider<ShiftNetwork> shiftNetworkProvider, Provider<UserSource> userSourceProvider) {
    this.orderFiltersDaoProvider = orderFiltersDaoProvider;
    this.orderFiltersNetworkProvider = orderFiltersNetworkProvider;
    this.shiftNetworkProvider = shiftNetworkProvider;
    this.userSourceProvider = userSourceProvider;
  }

  @Override
  public OrderFilterController get() {
    // Three providers are called on every get(), so each call builds a new controller.
    OrderFilterController instance = newInstance(orderFiltersDaoProvider.get(), orderFiltersNetworkProvider.get(), shiftNetworkProvider.get());
    BaseSimpleController_MembersInjector.injectUserSource(instance, userSourceProvider.get());
    return instance;
  }

  public static OrderFilterController_Factory create(
      Provider<OrderFiltersDao> orderFiltersDaoProvider,
      Provider<OrderFiltersNetwork> orderFiltersNetworkProvider,
      Provider<ShiftNetwork> shiftNetworkProvider, Provider<UserSource> userSourceProvider) {
    return new OrderFilterController_Factory(orderFiltersDaoProvider, orderFiltersNetworkProvider, shiftNetworkProvider, userSourceProvider);
  }

  /**
   * Builds the controller without the user source, which only get() supplies.
   */
  public static OrderFilterController newInstance(OrderFiltersDao orderFiltersDao,
      OrderFiltersNetwork orderFiltersNetwork, ShiftNetwork shiftNetwork) {
    return new OrderFilterController(orderFiltersDao, orderFiltersNetwork, shiftNetwork);
  }
}
