/*
 * Fills the injected members of a CashboxReportFragment for Dagger. injectMembers sets the three
 * base-fragment members through BaseFragment_MembersInjector, then sets the printer delegate
 * through this class's static setter, which writes the fragment's printerDelegate field directly.
 * The main router and the printer delegate are resolved once at injection time. The router and
 * presenter are passed on as providers, so the fragment resolves them later.
 */
package ru.zenrenix.www.cashbox.cashboxreport.presentation;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrenix.www.core.presentation.BaseFragment_MembersInjector;
import ru.zenrenix.www.core.presentation.navigation.MainActivityRouter;
import ru.zenrenix.www.core.presentation.navigation.RouterMediator;
import ru.zenrenix.www.core.presentation.printer.PrinterDelegate;

public final class CashboxReportFragment_MembersInjector implements MembersInjector<CashboxReportFragment> {
  private final Provider<MainActivityRouter> mainActivityRouterProvider;

  private final Provider<RouterMediator> routerProvider;

  private final Provider<CashboxReportPresenter> presenterProvider;

  private final Provider<PrinterDelegate> printerDelegateProvider;

  public CashboxReportFragment_MembersInjector(
      Provider<MainActivityRouter> mainActivityRouterProvider,
      Provider<RouterMediator> routerProvider, Provider<CashboxReportPresenter> presenterProvider,
      Provider<PrinterDelegate> printerDelegateProvider) {
    this.mainActivityRouterProvider = mainActivityRouterProvider;
    this.routerProvider = routerProvider;
    this.presenterProvider = presenterProvider;
    this.printerDelegateProvider = printerDelegateProvider;
  }

  public static MembersInjector<CashboxReportFragment> create(
      Provider<MainActivityRouter> mainActivityRouterProvider,
      Provider<RouterMediator> routerProvider, Provider<CashboxReportPresenter> presenterProvider,
      Provider<PrinterDelegate> printerDelegateProvider) {
    return new CashboxReportFragment_MembersInjector(mainActivityRouterProvider, routerProvider, presenterProvider, printerDelegateProvider);
  }

  @Override
  public void injectMembers(CashboxReportFragment instance) {
    BaseFragment_MembersInjector.injectMainActivityRouter(instance, mainActivityRouterProvider.get());
    // The provider itself is handed over, not its value, so no RouterMediator or presenter is
    // created during injection.
    BaseFragment_MembersInjector.injectRouterProvider(instance, routerProvider);
    BaseFragment_MembersInjector.injectPresenterProvider(instance, presenterProvider);
    injectPrinterDelegate(instance, printerDelegateProvider.get());
  }

  /**
   * Assigns the given delegate as is, with no null check.
   */
  public static void injectPrinterDelegate(CashboxReportFragment instance,
      PrinterDelegate printerDelegate) {
    instance.printerDelegate = printerDelegate;
  }
}
