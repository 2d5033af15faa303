/*
 * Fills the dependency fields of an OrdersFiltersDistrsEditFragment from four Dagger providers
 * captured at construction. injectMembers first sets the three fields declared on the base
 * fragment through BaseFragment_MembersInjector, then the fragment's own mapNavigator field. The
 * main-activity router and the map navigator are resolved with get() during injection. The router
 * mediator and the presenter are handed over as Provider objects without being resolved.
 */
package ru.zenrenix.www.orderfilters.orderfiltersdistrsedit.presentation;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrenix.www.core.presentation.BaseFragment_MembersInjector;
import ru.zenrenix.www.core.presentation.map.MapNavigatorDelegate;
import ru.zenrenix.www.core.presentation.navigation.MainActivityRouter;
import ru.zenrenix.www.core.presentation.navigation.RouterMediator;

public final class OrdersFiltersDistrsEditFragment_MembersInjector implements MembersInjector<OrdersFiltersDistrsEditFragment> {
  private final Provider<MainActivityRouter> mainActivityRouterProvider;

  private final Provider<RouterMediator> routerProvider;

  private final Provider<OrderFiltersDistrsEditPresenter> presenterProvider;

  private final Provider<MapNavigatorDelegate> mapNavigatorProvider;

  public OrdersFiltersDistrsEditFragment_MembersInjector(
      Provider<MainActivityRouter> mainActivityRouterProvider,
      Provider<RouterMediator> routerProvider,
      Provider<OrderFiltersDistrsEditPresenter> presenterProvider,
      Provider<MapNavigatorDelegate> mapNavigatorProvider) {
    this.mainActivityRouterProvider = mainActivityRouterProvider;
    this.routerProvider = routerProvider;
    this.presenterProvider = presenterProvider;
    this.mapNavigatorProvider = mapNavigatorProvider;
  }

  /**
   * Static factory with the same effect as the constructor; each call returns a new injector.
   */
  public static MembersInjector<OrdersFiltersDistrsEditFragment> create(
      Provider<MainActivityRouter> mainActivityRouterProvider,
      Provider<RouterMediator> routerProvider,
      Provider<OrderFiltersDistrsEditPresenter> presenterProvider,
      Provider<MapNavigatorDelegate> mapNavigatorProvider) {
    return new OrdersFiltersDistrsEditFragment_MembersInjector(mainActivityRouterProvider, routerProvider, presenterProvider, mapNavigatorProvider);
  }

  @Override
  public void injectMembers(OrdersFiltersDistrsEditFragment instance) {
    BaseFragment_MembersInjector.injectMainActivityRouter(instance, mainActivityRouterProvider.get());
    // The Provider itself is passed, so no RouterMediator is requested here; the same holds for
    // the presenter provider on the next line.
    BaseFragment_MembersInjector.injectRouterProvider(instance, routerProvider);
    BaseFragment_MembersInjector.injectPresenterProvider(instance, presenterProvider);
    injectMapNavigator(instance, mapNavigatorProvider.get());
  }

  /**
   * Assigns the field directly, so the field cannot be private; a null argument is stored as
   * given.
   */
  public static void injectMapNavigator(OrdersFiltersDistrsEditFragment instance,
      MapNavigatorDelegate mapNavigator) {
    instance.mapNavigator = mapNavigator;
  }
}
