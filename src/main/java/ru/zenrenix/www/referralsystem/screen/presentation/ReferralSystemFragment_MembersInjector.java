/*
 * Fills the injectable fields of ReferralSystemFragment from four Dagger providers, supplied
 * through create or the constructor. injectMembers first sets the fields declared by the base
 * fragment through BaseFragment_MembersInjector, then this fragment's own appPreference field. The
 * main activity router and app preference are resolved from their providers at injection time. The
 * router and presenter providers are handed over unresolved, so those values are obtained only
 * when get is called on them.
 */
package ru.zenrenix.www.referralsystem.screen.presentation;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.preferences.AppPreference;
import ru.zenrenix.www.core.presentation.BaseFragment_MembersInjector;
import ru.zenrenix.www.core.presentation.navigation.MainActivityRouter;
import ru.zenrenix.www.core.presentation.navigation.RouterMediator;

public final class ReferralSystemFragment_MembersInjector implements
    MembersInjector<ReferralSystemFragment> {
  private final Provider<MainActivityRouter> mainActivityRouterProvider;

  private final Provider<RouterMediator> routerProvider;

  private final Provider<ReferralSystemPresenter> presenterProvider;

  private final Provider<AppPreference> appPreferenceProvider;

  public ReferralSystemFragment_MembersInjector(
      Provider<MainActivityRouter> mainActivityRouterProvider,
      Provider<RouterMediator> routerProvider, Provider<ReferralSystemPresenter> presenterProvider,
      Provider<AppPreference> appPreferenceProvider) {
    this.mainActivityRouterProvider = mainActivityRouterProvider;
    this.routerProvider = routerProvider;
    this.presenterProvider = presenterProvider;
    this.appPreferenceProvider = appPreferenceProvider;
  }

  public static MembersInjector<ReferralSystemFragment> create(
      Provider<MainActivityRouter> mainActivityRouterProvider,
      Provider<RouterMediator> routerProvider, Provider<ReferralSystemPresenter> presenterProvider,
      Provider<AppPreference> appPreferenceProvider) {
    return new ReferralSystemFragment_MembersInjector(mainActivityRouterProvider, routerProvider, presenterProvider, appPreferenceProvider);
  }

  @Override
  public void injectMembers(ReferralSystemFragment instance) {
    BaseFragment_MembersInjector.injectMainActivityRouter(instance, mainActivityRouterProvider.get());
    // Passes the Provider itself, not a value, so each later get call on the fragment's side goes
    // back to this provider.
    BaseFragment_MembersInjector.injectRouterProvider(instance, routerProvider);
    BaseFragment_MembersInjector.injectPresenterProvider(instance, presenterProvider);
    injectAppPreference(instance, appPreferenceProvider.get());
  }

  public static void injectAppPreference(ReferralSystemFragment instance,
      AppPreference appPreference) {
    // Assigns the field directly, so appPreference must be accessible from this package.
    instance.appPreference = appPreference;
  }
}
