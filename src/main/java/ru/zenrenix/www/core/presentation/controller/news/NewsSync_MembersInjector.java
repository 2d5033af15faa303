/*
 * Hands the TableVersionDao to a NewsSync that already exists, so an instance can receive it apart
 * from construction. It uses the same BaseSync_MembersInjector call as NewsSync_Factory.
 */
package ru.zenrenix.www.core.presentation.controller.news;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.BaseSync_MembersInjector;
import ru.zenrenix.www.core.data.database.dao.TableVersionDao;

public final class NewsSync_MembersInjector implements MembersInjector<NewsSync> {
  private final Provider<TableVersionDao> tableVersionDaoProvider;

  public NewsSync_MembersInjector(Provider<TableVersionDao> tableVersionDaoProvider) {
    this.tableVersionDaoProvider = tableVersionDaoProvider;
  }

  public static MembersInjector<NewsSync> create(
      Provider<TableVersionDao> tableVersionDaoProvider) {
    return new NewsSync_MembersInjector(tableVersionDaoProvider);
  }

  @Override
  public void injectMembers(NewsSync instance) {
    // The provider is asked again on each call, so repeated injection may pass a different DAO
    // depending on the provider's scope.
    BaseSync_MembersInjector.injectTableVersionDao(instance, tableVersionDaoProvider.get());
  }
}
