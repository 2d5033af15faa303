/*
 * Assembles a NewsDetailRepositoryImpl from three dependencies: a UserSource, a Network and a
 * NewsDao. The factory keeps one provider for each, and get() resolves all three on every call and
 * forwards them to newInstance, which calls the constructor in that fixed argument order.
 */
package ru.zenrenix.www.newsdetail.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.core.data.database.dao.NewsDao;
import ru.zenrenix.www.core.data.usersource.UserSource;

public final class NewsDetailRepositoryImpl_Factory implements Factory<NewsDetailRepositoryImpl> {
  private final Provider<UserSource> userSourceProvider;

  private final Provider<Network> networkProvider;

  private final Provider<NewsDao> newsDaoProvider;

  public NewsDetailRepositoryImpl_Factory(Provider<UserSource> userSourceProvider,
      Provider<Network> networkProvider, Provider<NewsDao> newsDaoProvider) {
    this.userSourceProvider = userSourceProvider;
    this.networkProvider = networkProvider;
    this.newsDaoProvider = newsDaoProvider;
  }

  @Override
  public NewsDetailRepositoryImpl get() {
    // Java evaluates arguments left to right, so the providers are queried user source first, then
    // network, then DAO, and any side effects of resolving them happen in that order.
    return newInstance(userSourceProvider.get(), networkProvider.get(), newsDaoProvider.get());
  }

  public static NewsDetailRepositoryImpl_Factory create(Provider<UserSource> userSourceProvider,
      Provider<Network> networkProvider, Provider<NewsDao> newsDaoProvider) {
    return new NewsDetailRepositoryImpl_Factory(userSourceProvider, networkProvider, newsDaoProvider);
  }

  public static NewsDetailRepositoryImpl newInstance(UserSource userSource, Network network,
      NewsDao newsDao) {
    return new NewsDetailRepositoryImpl(userSource, network, newsDao);
  }
}
