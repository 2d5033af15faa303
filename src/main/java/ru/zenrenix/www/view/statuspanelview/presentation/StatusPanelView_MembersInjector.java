/*
 * Fills the nine dependency fields of a StatusPanelView that already exists, rather than creating
 * one. injectMembers takes one value from each stored provider and hands it to a static setter
 * that writes straight to the matching field of the view, so those fields cannot be private. The
 * static setters can also be called on their own to set a single field. Nothing is read back from
 * the view, and any field that was set before is overwritten.
 */
package ru.zenrenix.www.view.statuspanelview.presentation;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.core.data.analytics.AnalyticsProvider;
import ru.zenrenix.www.core.data.database.dao.orderfiltersdistrs.OrderFiltersDao;
import ru.zenrenix.www.core.data.location.LocationSource;
import ru.zenrenix.www.core.data.network.orderdistribs.OrderDistribsNetwork;
import ru.zenrenix.www.core.data.network.orderfiltersdistrs.OrderFiltersNetwork;
import ru.zenrenix.www.core.data.usersource.UserSource;

public final class StatusPanelView_MembersInjector implements MembersInjector<StatusPanelView> {
  /**
   * Each provider is held rather than its value, so every injectMembers call asks it again and may
   * get a fresh or a shared object, as the provider decides.
   */
  private final Provider<StatusPanelPresenter> presenterProvider;

  private final Provider<DistribStateListener> distribStateListenerProvider;

  private final Provider<UserSource> userSourceProvider;

  private final Provider<OrderDistribsNetwork> orderDistribsNetworkProvider;

  private final Provider<OrderFiltersNetwork> orderFiltersNetworkProvider;

  private final Provider<Network> networkProvider;

  private final Provider<OrderFiltersDao> orderFiltersDaoProvider;

  private final Provider<LocationSource> locationSourceProvider;

  private final Provider<AnalyticsProvider> analyticsProvider;

  /**
   * Stores the providers only; none is called until injectMembers runs, so building this injector
   * does not build any dependency.
   */
  public StatusPanelView_MembersInjector(Provider<StatusPanelPresenter> presenterProvider,
      Provider<DistribStateListener> distribStateListenerProvider,
      Provider<UserSource> userSourceProvider,
      Provider<OrderDistribsNetwork> orderDistribsNetworkProvider,
      Provider<OrderFiltersNetwork> orderFiltersNetworkProvider, Provider<Network> networkProvider,
      Provider<OrderFiltersDao> orderFiltersDaoProvider,
      Provider<LocationSource> locationSourceProvider,
      Provider<AnalyticsProvider> analyticsProvider) {
    this.presenterProvider = presenterProvider;
    this.distribStateListenerProvider = distribStateListenerProvider;
    this.userSourceProvider = userSourceProvider;
    this.orderDistribsNetworkProvider = orderDistribsNetworkProvider;
    this.orderFiltersNetworkProvider = orderFiltersNetworkProvider;
    this.networkProvider = networkProvider;
    this.orderFiltersDaoProvider = orderFiltersDaoProvider;
    this.locationSourceProvider = locationSourceProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Same as the constructor, but the result is typed as the MembersInjector interface, so callers
   * see only that interface.
   */
  public static MembersInjector<StatusPanelView> create(
      Provider<StatusPanelPresenter> presenterProvider,
      Provider<DistribStateListener> distribStateListenerProvider,
      Provider<UserSource> userSourceProvider,
      Provider<OrderDistribsNetwork> orderDistribsNetworkProvider,
      Provider<OrderFiltersNetwork> orderFiltersNetworkProvider, Provider<Network> networkProvider,
      Provider<OrderFiltersDao> orderFiltersDaoProvider,
      Provider<LocationSource> locationSourceProvider,
      Provider<AnalyticsProvider> analyticsProvider) {
    return new StatusPanelView_MembersInjector(presenterProvider, distribStateListenerProvider, userSourceProvider, orderDistribsNetworkProvider, orderFiltersNetworkProvider, networkProvider, orderFiltersDaoProvider, locationSourceProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(StatusPanelView instance) {
    injectPresenter(instance, presenterProvider.get());
    injectDistribStateListener(instance, distribStateListenerProvider.get());
    injectUserSource(instance, userSourceProvider.get());
    injectOrderDistribsNetwork(instance, orderDistribsNetworkProvider.get());
    injectOrderFiltersNetwork(instance, orderFiltersNetworkProvider.get());
    injectNetwork(instance, networkProvider.get());
    injectOrderFiltersDao(instance, orderFiltersDaoProvider.get());
    injectLocationSource(instance, locationSourceProvider.get());
    injectAnalyticsProvider(instance, analyticsProvider.get());
  }

  /**
   * Assigns the field directly with no null check, so passing null clears the presenter of the
   * view.
   */
  public static void injectPresenter(StatusPanelView instance, StatusPanelPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectDistribStateListener(StatusPanelView instance,
      DistribStateListener distribStateListener) {
    instance.distribStateListener = distribStateListener;
  }

  public static void injectUserSource(StatusPanelView instance, UserSource userSource) {
    instance.userSource = userSource;
  }

  public static void injectOrderDistribsNetwork(StatusPanelView instance,
      OrderDistribsNetwork orderDistribsNetwork) {
    instance.orderDistribsNetwork = orderDistribsNetwork;
  }

  public static void injectOrderFiltersNetwork(StatusPanelView instance,
      OrderFiltersNetwork orderFiltersNetwork) {
    instance.orderFiltersNetwork = orderFiltersNetwork;
  }

  public static void injectNetwork(StatusPanelView instance, Network network) {
    instance.network = network;
  }

  public static void injectOrderFiltersDao(StatusPanelView instance,
      OrderFiltersDao orderFiltersDao) {
    instance.orderFiltersDao = orderFiltersDao;
  }

  public static void injectLocationSource(StatusPanelView instance,
      LocationSource locationSource) {
    instance.locationSource = locationSource;
  }

  /**
   * Writes the analyticsProvider field of the view; the argument is the provided value itself, not
   * a Provider wrapper.
   */
  public static void injectAnalyticsProvider(StatusPanelView instance,
      AnalyticsProvider analyticsProvider) {
    instance.analyticsProvider = analyticsProvider;
  }
}
