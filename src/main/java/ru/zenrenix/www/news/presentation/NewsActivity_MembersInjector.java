/*
 * Fills the injectable fields of a NewsActivity. injectMembers first hands the router and
 * presenter providers themselves to BaseActivity_MembersInjector, then resolves the incoming-news
 * receiver once and stores it directly in the activity's field.
 */
package ru.zenrenix.www.news.presentation;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrenix.www.core.presentation.BaseActivity_MembersInjector;
import ru.zenrenix.www.core.presentation.navigation.RouterMediator;

public final class NewsActivity_MembersInjector implements MembersInjector<NewsActivity> {
  private final Provider<RouterMediator> routerProvider;

  private final Provider<NewsPresenter> presenterProvider;

  private final Provider<IncomingNewsReceiver> incomingNewsReceiverProvider;

  public NewsActivity_MembersInjector(Provider<RouterMediator> routerProvider,
      Provider<NewsPresenter> presenterProvider,
      Provider<IncomingNewsReceiver> incomingNewsReceiverProvider) {
    this.routerProvider = routerProvider;
    this.presenterProvider = presenterProvider;
    this.incomingNewsReceiverProvider = incomingNewsReceiverProvider;
  }

  public static MembersInjector<NewsActivity> create(Provider<RouterMediator> routerProvider,
      Provider<NewsPresenter> presenterProvider,
      Provider<IncomingNewsReceiver> incomingNewsReceiverProvider) {
    return new NewsActivity_MembersInjector(routerProvider, presenterProvider, incomingNewsReceiverProvider);
  }

  @Override
  public void injectMembers(NewsActivity instance) {
    // The providers, not their values, are passed here; resolving them is left to the base-class
    // injector.
    BaseActivity_MembersInjector.injectRouterProvider(instance, routerProvider);
    BaseActivity_MembersInjector.injectPresenterProvider(instance, presenterProvider);
    // Unlike the two providers above, this one is resolved now, so the activity holds the single
    // receiver instance obtained during this call.
    injectIncomingNewsReceiver(instance, incomingNewsReceiverProvider.get());
  }

  /**
   * Static and public so the field can be set without creating this injector; it writes the
   * package-visible field with no null check.
   */
  public static void injectIncomingNewsReceiver(NewsActivity instance,
      IncomingNewsReceiver incomingNewsReceiver) {
    instance.incomingNewsReceiver = incomingNewsReceiver;
  }
}
