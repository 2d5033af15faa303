/*
 * Builds CategoryMessagesRepositoryImpl from six providers: a user source and five DAOs for system
 * chat, operator chat, drivers chat, driver chat and news. Each get call asks every provider for a
 * value and builds a new repository from them. create only wraps the providers, while newInstance
 * takes ready values.
 */
package ru.zenrenix.www.categorymessages.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.database.dao.NewsDao;
import ru.zenrenix.www.core.data.database.dao.chat.ChatDriverDao;
import ru.zenrenix.www.core.data.database.dao.chat.ChatDriversDao;
import ru.zenrenix.www.core.data.database.dao.chat.ChatOperatorDao;
import ru.zenrenix.www.core.data.database.dao.chat.ChatSystemDao;
import ru.zenrenix.www.core.data.usersource.UserSource;

public final class CategoryMessagesRepositoryImpl_Factory
    implements Factory<CategoryMessagesRepositoryImpl> {
  private final Provider<UserSource> userSourceProvider;

  private final Provider<ChatSystemDao> chatSystemDaoProvider;

  private final Provider<ChatOperatorDao> chatOperatorDaoProvider;

  private final Provider<ChatDriversDao> chatDriversDaoProvider;

  private final Provider<ChatDriverDao> chatDriverDaoProvider;

  private final Provider<NewsDao> newsDaoProvider;

  /**
   * Providers are stored as given, and none is called until get runs.
   */
  public CategoryMessagesRepositoryImpl_Factory(Provider<UserSource> userSourceProvider,
      Provider<ChatSystemDao> chatSystemDaoProvider,
      Provider<ChatOperatorDao> chatOperatorDaoProvider,
      Provider<ChatDriversDao> chatDriversDaoProvider, Provider<ChatDriverDao> chatDriverDaoProvider,
      Provider<NewsDao> newsDaoProvider) {
    this.userSourceProvider = userSourceProvider;
    this.chatSystemDaoProvider = chatSystemDaoProvider;
    this.chatOperatorDaoProvider = chatOperatorDaoProvider;
    this.chatDriversDaoProvider = chatDriversDaoProvider;
    this.chatDriverDaoProvider = chatDriverDaoProvider;
    this.newsDaoProvider = newsDaoProvider;
  }

  @Override
  public CategoryMessagesRepositoryImpl get() {
    // Argument order follows the repository constructor. ChatDriversDao comes before
    // ChatDriverDao; their names differ by one letter, so take care when reordering.
    return newInstance(userSourceProvider.get(), chatSystemDaoProvider.get(),
        chatOperatorDaoProvider.get(), chatDriversDaoProvider.get(), chatDriverDaoProvider.get(),
        newsDaoProvider.get());
  }

  /**
   * Equivalent to the constructor; no provider is called here.
   */
  public static CategoryMessagesRepositoryImpl_Factory create(
      Provider<UserSource> userSourceProvider, Provider<ChatSystemDao> chatSystemDaoProvider,
      Provider<ChatOperatorDao> chatOperatorDaoProvider,
      Provider<ChatDriversDao> chatDriversDaoProvider, Provider<ChatDriverDao> chatDriverDaoProvider,
      Provider<NewsDao> newsDaoProvider) {
    return new CategoryMessagesRepositoryImpl_Factory(userSourceProvider, chatSystemDaoProvider,
        chatOperatorDaoProvider, chatDriversDaoProvider, chatDriverDaoProvider, newsDaoProvider);
  }

  /**
   * Lets callers with ready dependencies build the repository without providers, in the same
   * argument order as get.
   */
  public static CategoryMessagesRepositoryImpl newInstance(UserSource userSource,
      ChatSystemDao chatSystemDao, ChatOperatorDao chatOperatorDao,
      ChatDriversDao chatDriversDao, ChatDriverDao chatDriverDao, NewsDao newsDao) {
    return new CategoryMessagesRepositoryImpl(userSource, chatSystemDao, chatOperatorDao,
        chatDriversDao, chatDriverDao, newsDao);
  }
}
