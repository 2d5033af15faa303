/*
 * Completes an existing TemplateMessagesSync by giving it a TableVersionDao from the stored
 * provider. The assignment is delegated to BaseSync_MembersInjector, as
 * TemplateMessagesSync_Factory does after construction.
 */
package ru.zenrenix.www.core.presentation.controller.templatemessage;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.BaseSync_MembersInjector;
import ru.zenrenix.www.core.data.database.dao.TableVersionDao;

public final class TemplateMessagesSync_MembersInjector implements MembersInjector<TemplateMessagesSync> {
  private final Provider<TableVersionDao> tableVersionDaoProvider;

  public TemplateMessagesSync_MembersInjector(Provider<TableVersionDao> tableVersionDaoProvider) {
    this.tableVersionDaoProvider = tableVersionDaoProvider;
  }

  public static MembersInjector<TemplateMessagesSync> create(
      Provider<TableVersionDao> tableVersionDaoProvider) {
    return new TemplateMessagesSync_MembersInjector(tableVersionDaoProvider);
  }

  @Override
  public void injectMembers(TemplateMessagesSync instance) {
    // The provider is asked on each injection, so calling this twice may give the instance a
    // different DAO if the provider is unscoped.
    BaseSync_MembersInjector.injectTableVersionDao(instance, tableVersionDaoProvider.get());
  }
}
