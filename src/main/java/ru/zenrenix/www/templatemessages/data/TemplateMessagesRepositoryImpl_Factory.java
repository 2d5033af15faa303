/*
 * Builds TemplateMessagesRepositoryImpl instances for Dagger from a user source and the template
 * messages DAO. get() draws one value from each held provider and passes both to newInstance,
 * which calls the constructor. newInstance can also be called directly when both dependencies are
 * already at hand.
 */
package ru.zenrenix.www.templatemessages.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.database.dao.TemplateMessagesDao;
import ru.zenrenix.www.core.data.usersource.UserSource;

public final class TemplateMessagesRepositoryImpl_Factory implements Factory<TemplateMessagesRepositoryImpl> {
  private final Provider<UserSource> userSourceProvider;

  private final Provider<TemplateMessagesDao> templateMessagesDaoProvider;

  public TemplateMessagesRepositoryImpl_Factory(Provider<UserSource> userSourceProvider,
      Provider<TemplateMessagesDao> templateMessagesDaoProvider) {
    this.userSourceProvider = userSourceProvider;
    this.templateMessagesDaoProvider = templateMessagesDaoProvider;
  }

  @Override
  public TemplateMessagesRepositoryImpl get() {
    // Argument order follows the constructor, user source first and then the DAO. This method
    // creates a new repository on every call and keeps no instance of its own.
    return newInstance(userSourceProvider.get(), templateMessagesDaoProvider.get());
  }

  public static TemplateMessagesRepositoryImpl_Factory create(
      Provider<UserSource> userSourceProvider,
      Provider<TemplateMessagesDao> templateMessagesDaoProvider) {
    return new TemplateMessagesRepositoryImpl_Factory(userSourceProvider, templateMessagesDaoProvider);
  }

  public static TemplateMessagesRepositoryImpl newInstance(UserSource userSource,
      TemplateMessagesDao templateMessagesDao) {
    return new TemplateMessagesRepositoryImpl(userSource, templateMessagesDao);
  }
}
