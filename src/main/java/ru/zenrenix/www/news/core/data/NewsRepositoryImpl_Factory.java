/*
 * Builds NewsRepositoryImpl objects for Dagger's object graph from two held providers, one for the
 * user source and one for the news DAO. Each get() call asks both providers for a value and hands
 * the pair to the constructor through newInstance.
 */
package ru.zenrenix.www.news.core.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.database.dao.NewsDao;
import ru.zenrenix.www.core.data.usersource.UserSource;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewsRepositoryImpl_Factory implements Factory<NewsRepositoryImpl> {
  private final Provider<UserSource> userSourceProvider;

  private final Provider<NewsDao> newsDaoProvider;

  public NewsRepositoryImpl_Factory(Provider<UserSource> userSourceProvider,
      Provider<NewsDao> newsDaoProvider) {
    this.userSourceProvider = userSourceProvider;
    this.newsDaoProvider = newsDaoProvider;
  }

  @Override
  public NewsRepositoryImpl get() {
    // The providers are queried on every call, user source first. Whether the same repository or
    // dependencies come back each time depends only on how those providers are scoped.
    return newInstance(userSourceProvider.get(), newsDaoProvider.get());
  }

  public static NewsRepositoryImpl_Factory create(Provider<UserSource> userSourceProvider,
      Provider<NewsDao> newsDaoProvider) {
    return new NewsRepositoryImpl_Factory(userSourceProvider, newsDaoProvider);
  }

  // Static entry point that constructs the repository directly from already resolved dependencies,
  // with no providers involved.
  public static NewsRepositoryImpl newInstance(UserSource userSource, NewsDao newsDao) {
    return new NewsRepositoryImpl(userSource, newsDao);
  }
}
