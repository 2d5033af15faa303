/*
 * Fills the injectable fields of an OrderInfoMenuFragment in a fixed order. First come the three
 * base-fragment members through BaseFragment_MembersInjector, then the map navigator delegate,
 * then the alarm delegate. The main-activity router, map navigator and alarm delegate are resolved
 * from their providers once per injectMembers call. The router mediator and presenter are passed
 * along as providers, so they are only obtained when something later calls get() on them.
 */
package ru.zenrenix.www.order.core.presentation.orderinfomenu;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrenix.www.core.presentation.BaseFragment_MembersInjector;
import ru.zenrenix.www.core.presentation.alarm.AlarmDelegate;
import ru.zenrenix.www.core.presentation.map.MapNavigatorDelegate;
import ru.zenrenix.www.core.presentation.navigation.MainActivityRouter;
import ru.zenrenix.www.core.presentation.navigation.RouterMediator;

@SuppressWarnings("unchecked")
public final class OrderInfoMenuFragment_MembersInjector implements MembersInjector<OrderInfoMenuFragment> {
  private final Provider<MainActivityRouter> mainActivityRouterProvider;

  private final Provider<RouterMediator> routerProvider;

  /**
   * Typed to the order-info-menu presenter, yet handed to the shared base-fragment helper, which
   * accepts it as the fragment's presenter provider.
   */
  private final Provider<OrderInfoMenuPresenter> presenterProvider;

  private final Provider<MapNavigatorDelegate> mapNavigatorProvider;

  private final Provider<AlarmDelegate> alarmDelegateProvider;

  public OrderInfoMenuFragment_MembersInjector(Provider<MainActivityRouter> mainActivityRouterProvider,
      Provider<RouterMediator> routerProvider,
      Provider<OrderInfoMenuPresenter> presenterProvider,
      Provider<MapNavigatorDelegate> mapNavigatorProvider,
      Provider<AlarmDelegate> alarmDelegateProvider) {
    this.mainActivityRouterProvider = mainActivityRouterProvider;
    this.routerProvider = routerProvider;
    this.presenterProvider = presenterProvider;
    this.mapNavigatorProvider = mapNavigatorProvider;
    this.alarmDelegateProvider = alarmDelegateProvider;
  }

  public static MembersInjector<OrderInfoMenuFragment> create(
      Provider<MainActivityRouter> mainActivityRouterProvider,
      Provider<RouterMediator> routerProvider,
      Provider<OrderInfoMenuPresenter> presenterProvider,
      Provider<MapNavigatorDelegate> mapNavigatorProvider,
      Provider<AlarmDelegate> alarmDelegateProvider) {
    return new OrderInfoMenuFragment_MembersInjector(mainActivityRouterProvider, routerProvider, presenterProvider, mapNavigatorProvider, alarmDelegateProvider);
  }

  @Override
  public void injectMembers(OrderInfoMenuFragment instance) {
    BaseFragment_MembersInjector.injectMainActivityRouter(instance, mainActivityRouterProvider.get());
    // Stores the provider rather than a resolved router, so each later get() follows the binding's
    // scoping.
    BaseFragment_MembersInjector.injectRouterProvider(instance, routerProvider);
    BaseFragment_MembersInjector.injectPresenterProvider(instance, presenterProvider);
    // Fragment-specific fields come after the inherited ones. Each call here resolves a new value
    // from its provider, so an unscoped binding gives a fresh delegate per injection.
    injectMapNavigator(instance, mapNavigatorProvider.get());
    injectAlarmDelegate(instance, alarmDelegateProvider.get());
  }

  /**
   * Direct field write, so mapNavigator must not be private for this to compile from this package.
   */
  public static void injectMapNavigator(OrderInfoMenuFragment instance,
      MapNavigatorDelegate mapNavigator) {
    instance.mapNavigator = mapNavigator;
  }

  /**
   * Same pattern as the map navigator: the caller supplies a resolved delegate and it is written
   * straight into the field.
   */
  public static void injectAlarmDelegate(OrderInfoMenuFragment instance,
      AlarmDelegate alarmDelegate) {
    instance.alarmDelegate = alarmDelegate;
  }
}
