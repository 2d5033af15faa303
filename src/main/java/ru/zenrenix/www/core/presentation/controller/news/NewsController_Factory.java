/*
 * Supplies NewsController instances through Dagger's Factory interface. It holds six providers,
 * one per constructor argument, and resolves them only when get is called. create wraps the
 * providers in a new factory. get then fetches the network, context, DAO, user source, NewsSync
 * and lifecycle callbacks in constructor order and passes them to newInstance.
 */
package ru.zenrenix.www.core.presentation.controller.news;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.core.data.database.dao.NewsDao;
import ru.zenrenix.www.core.data.usersource.UserSource;
import ru.zenrenix.www.utils.MyActivityLifecycleCallbacks;

public final class NewsController_Factory implements Factory<NewsController> {
  private final Provider<Network> networkProvider;

  private final Provider<Context> contextProvider;

  private final Provider<NewsDao> newsDaoProvider;

  private final Provider<UserSource> userSourceProvider;

  /**
   * Provider for the NewsSync the controller receives. Resolving it runs whatever builds a
   * NewsSync, so getting a controller also builds or fetches its sync object.
   */
  private final Provider<NewsSync> newsSyncProvider;

  private final Provider<MyActivityLifecycleCallbacks> activityLifecycleCallbacksProvider;

  public NewsController_Factory(Provider<Network> networkProvider,
      Provider<Context> contextProvider, Provider<NewsDao> newsDaoProvider,
      Provider<UserSource> userSourceProvider, Provider<NewsSync> newsSyncProvider,
      Provider<MyActivityLifecycleCallbacks> activityLifecycleCallbacksProvider) {
    this.networkProvider = networkProvider;
    this.contextProvider = contextProvider;
    this.newsDaoProvider = newsDaoProvider;
    this.userSourceProvider = userSourceProvider;
    this.newsSyncProvider = newsSyncProvider;
    this.activityLifecycleCallbacksProvider = activityLifecycleCallbacksProvider;
  }

  @Override
  public NewsController get() {
    // Arguments are fetched left to right in constructor order. None is fetched until get runs, so
    // constructing this factory creates no dependencies.
    return newInstance(networkProvider.get(), contextProvider.get(), newsDaoProvider.get(), userSourceProvider.get(), newsSyncProvider.get(), activityLifecycleCallbacksProvider.get());
  }

  public static NewsController_Factory create(Provider<Network> networkProvider,
      Provider<Context> contextProvider, Provider<NewsDao> newsDaoProvider,
      Provider<UserSource> userSourceProvider, Provider<NewsSync> newsSyncProvider,
      Provider<MyActivityLifecycleCallbacks> activityLifecycleCallbacksProvider) {
    return new NewsController_Factory(networkProvider, contextProvider, newsDaoProvider, userSourceProvider, newsSyncProvider, activityLifecycleCallbacksProvider);
  }

  /**
   * Static path used when all six objects already exist; it does no injection beyond calling the
   * constructor.
   */
  public static NewsController newInstance(Network network, Context context, NewsDao newsDao,
      UserSource userSource, NewsSync newsSync,
      MyActivityLifecycleCallbacks activityLifecycleCallbacks) {
    return new NewsController(network, context, newsDao, userSource, newsSync, activityLifecycleCallbacks);
  }
}
