/*
 * Builds TaximeterController objects for dependency injection: get() pulls an OrderNetwork and an
 * AppTaximeter from their providers, passes them to the constructor through newInstance, and then
 * sets the user source field with BaseSimpleController_MembersInjector. Each call to get() builds
 * a new controller, while the providers decide whether the parts are shared.
 */
package ru.zenrenix.www.taximeter.controller;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.network.order.OrderNetwork;
import ru.zenrenix.www.core.data.usersource.UserSource;
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController_MembersInjector;
import ru.zenrenix.www.core.presentation.taximeter.AppTaximeter;

public final class TaximeterController_Factory implements Factory<TaximeterController> {
  private final Provider<OrderNetwork> orderNetworkProvider;

  private final Provider<AppTaximeter> appTaximeterProvider;

  private final Provider<UserSource> userSourceProvider;

  public TaximeterController_Factory(Provider<OrderNetwork> orderNetworkProvider,
      Provider<AppTaximeter> appTaximeterProvider, Provider<UserSource> userSourceProvider) {
    this.orderNetworkProvider = orderNetworkProvider;
    this.appTaximeterProvider = appTaximeterProvider;
    this.userSourceProvider = userSourceProvider;
  }

  @Override
  public TaximeterController get() {
    // Constructor arguments come first and the user source is written only after the constructor
    // returns, so the constructor cannot rely on it.
    TaximeterController instance = newInstance(orderNetworkProvider.get(), appTaximeterProvider.get());
    BaseSimpleController_MembersInjector.injectUserSource(instance, userSourceProvider.get());
    return instance;
  }

  public static TaximeterController_Factory create(
      Provider<OrderNetwork> orderNetworkProvider, Provider<AppTaximeter> appTaximeterProvider,
      Provider<UserSource> userSourceProvider) {
    return new TaximeterController_Factory(orderNetworkProvider, appTaximeterProvider, userSourceProvider);
  }

  /**
   * Builds a controller without field injection, so a caller using it directly must set the user
   * source itself.
   */
  public static TaximeterController newInstance(OrderNetwork orderNetwork,
      AppTaximeter appTaximeter) {
    return new TaximeterController(orderNetwork, appTaximeter);
  }
}
