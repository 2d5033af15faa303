/*
 * Builds TemplateMessagesSync objects for the dependency graph. get constructs one from a
 * UserSource and a TemplateMessagesDao, then finishes it by injecting a TableVersionDao through
 * BaseSync_MembersInjector. create only stores the three providers, and nothing is resolved until
 * get. newInstance covers construction alone, so an object from it has no table-version DAO from
 * this factory unless TemplateMessagesSync_MembersInjector supplies one.
 */
package ru.zenrenix.www.core.presentation.controller.templatemessage;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.BaseSync_MembersInjector;
import ru.zenrenix.www.core.data.database.dao.TableVersionDao;
import ru.zenrenix.www.core.data.database.dao.TemplateMessagesDao;
import ru.zenrenix.www.core.data.usersource.UserSource;

public final class TemplateMessagesSync_Factory implements Factory<TemplateMessagesSync> {
  private final Provider<UserSource> userSourceProvider;

  private final Provider<TemplateMessagesDao> templateMessagesDaoProvider;

  private final Provider<TableVersionDao> tableVersionDaoProvider;

  public TemplateMessagesSync_Factory(Provider<UserSource> userSourceProvider,
      Provider<TemplateMessagesDao> templateMessagesDaoProvider,
      Provider<TableVersionDao> tableVersionDaoProvider) {
    this.userSourceProvider = userSourceProvider;
    this.templateMessagesDaoProvider = templateMessagesDaoProvider;
    this.tableVersionDaoProvider = tableVersionDaoProvider;
  }

  @Override
  public TemplateMessagesSync get() {
    TemplateMessagesSync instance = newInstance(userSourceProvider.get(), templateMessagesDaoProvider.get());
    // Runs after the constructor because injection needs the finished object.
    // TemplateMessagesSync_MembersInjector repeats this step for existing instances.
    BaseSync_MembersInjector.injectTableVersionDao(instance, tableVersionDaoProvider.get());
    return instance;
  }

  public static TemplateMessagesSync_Factory create(Provider<UserSource> userSourceProvider,
      Provider<TemplateMessagesDao> templateMessagesDaoProvider,
      Provider<TableVersionDao> tableVersionDaoProvider) {
    return new TemplateMessagesSync_Factory(userSourceProvider, templateMessagesDaoProvider, tableVersionDaoProvider);
  }

  public static TemplateMessagesSync newInstance(UserSource userSource,
      TemplateMessagesDao templateMessagesDao) {
    return new TemplateMessagesSync(userSource, templateMessagesDao);
  }
}
