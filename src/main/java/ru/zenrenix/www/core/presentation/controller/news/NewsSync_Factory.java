/*
 * Builds NewsSync objects in two steps. The constructor gets a UserSource and a NewsDao, then the
 * TableVersionDao is handed to the new object through BaseSync_MembersInjector. Only get performs
 * the second step; newInstance returns an object that this factory has not given a table-version
 * DAO.
 */
package ru.zenrenix.www.core.presentation.controller.news;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.BaseSync_MembersInjector;
import ru.zenrenix.www.core.data.database.dao.NewsDao;
import ru.zenrenix.www.core.data.database.dao.TableVersionDao;
import ru.zenrenix.www.core.data.usersource.UserSource;

public final class NewsSync_Factory implements Factory<NewsSync> {
  private final Provider<UserSource> userSourceProvider;

  private final Provider<NewsDao> newsDaoProvider;

  private final Provider<TableVersionDao> tableVersionDaoProvider;

  public NewsSync_Factory(Provider<UserSource> userSourceProvider, Provider<NewsDao> newsDaoProvider,
      Provider<TableVersionDao> tableVersionDaoProvider) {
    this.userSourceProvider = userSourceProvider;
    this.newsDaoProvider = newsDaoProvider;
    this.tableVersionDaoProvider = tableVersionDaoProvider;
  }

  @Override
  public NewsSync get() {
    NewsSync instance = newInstance(userSourceProvider.get(), newsDaoProvider.get());
    // This must come after construction because it works on the existing instance. Without it, the
    // returned sync would lack the table-version DAO that BaseSync_MembersInjector supplies.
    BaseSync_MembersInjector.injectTableVersionDao(instance, tableVersionDaoProvider.get());
    return instance;
  }

  public static NewsSync_Factory create(Provider<UserSource> userSourceProvider,
      Provider<NewsDao> newsDaoProvider, Provider<TableVersionDao> tableVersionDaoProvider) {
    return new NewsSync_Factory(userSourceProvider, newsDaoProvider, tableVersionDaoProvider);
  }

  public static NewsSync newInstance(UserSource userSource, NewsDao newsDao) {
    return new NewsSync(userSource, newsDao);
  }
}
