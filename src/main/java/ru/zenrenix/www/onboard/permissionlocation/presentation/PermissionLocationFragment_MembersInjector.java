/*
 * Fills the injectable fields of a PermissionLocationFragment. The fields shared by all base
 * fragments are set through BaseFragment_MembersInjector's static helpers, and only then is the
 * fragment's own permission source assigned. The main-activity router and permission source are
 * resolved once per injectMembers call. The router mediator and presenter are stored as providers,
 * so nothing is built for them during injection.
 */
package ru.zenrenix.www.onboard.permissionlocation.presentation;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrenix.www.core.presentation.BaseFragment_MembersInjector;
import ru.zenrenix.www.core.presentation.navigation.MainActivityRouter;
import ru.zenrenix.www.core.presentation.navigation.RouterMediator;
import ru.zenrenix.www.core.presentation.permissions.PermissionSource;

@SuppressWarnings("unchecked")
public final class PermissionLocationFragment_MembersInjector implements MembersInjector<PermissionLocationFragment> {
  /**
   * Each provider field backs exactly one injected member, and all four are supplied once at
   * construction and never replaced.
   */
  private final Provider<MainActivityRouter> mainActivityRouterProvider;

  private final Provider<RouterMediator> routerProvider;

  private final Provider<PermissionLocationPresenter> presenterProvider;

  private final Provider<PermissionSource> permissionSourceProvider;

  public PermissionLocationFragment_MembersInjector(
      Provider<MainActivityRouter> mainActivityRouterProvider,
      Provider<RouterMediator> routerProvider,
      Provider<PermissionLocationPresenter> presenterProvider,
      Provider<PermissionSource> permissionSourceProvider) {
    this.mainActivityRouterProvider = mainActivityRouterProvider;
    this.routerProvider = routerProvider;
    this.presenterProvider = presenterProvider;
    this.permissionSourceProvider = permissionSourceProvider;
  }

  public static MembersInjector<PermissionLocationFragment> create(
      Provider<MainActivityRouter> mainActivityRouterProvider,
      Provider<RouterMediator> routerProvider,
      Provider<PermissionLocationPresenter> presenterProvider,
      Provider<PermissionSource> permissionSourceProvider) {
    return new PermissionLocationFragment_MembersInjector(mainActivityRouterProvider, routerProvider, presenterProvider, permissionSourceProvider);
  }

  @Override
  public void injectMembers(PermissionLocationFragment instance) {
    BaseFragment_MembersInjector.injectMainActivityRouter(instance, mainActivityRouterProvider.get());
    // Hands over the provider object itself, not a value from it. Any later get() on it yields
    // whatever that binding supplies at that moment.
    BaseFragment_MembersInjector.injectRouterProvider(instance, routerProvider);
    BaseFragment_MembersInjector.injectPresenterProvider(instance, presenterProvider);
    // Runs last, after every base-class field is in place, so the fragment's own dependency is
    // assigned only once the inherited ones exist.
    injectPermissionSource(instance, permissionSourceProvider.get());
  }

  /**
   * Assigns the field directly, which requires permissionSource to be reachable from this package.
   */
  public static void injectPermissionSource(PermissionLocationFragment instance,
      PermissionSource permissionSource) {
    instance.permissionSource = permissionSource;
  }
}
