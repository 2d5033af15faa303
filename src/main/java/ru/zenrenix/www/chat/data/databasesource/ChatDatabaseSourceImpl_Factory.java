/*
 * Builds ChatDatabaseSourceImpl from five chat DAOs: system, operator, drivers, driver and client.
 * Each DAO comes from its own provider. On every get call all five are resolved in declaration
 * order and passed through newInstance to the constructor, so the factory itself holds no state
 * other than the providers.
 */
package ru.zenrenix.www.chat.data.databasesource;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.database.dao.chat.ChatClientDao;
import ru.zenrenix.www.core.data.database.dao.chat.ChatDriverDao;
import ru.zenrenix.www.core.data.database.dao.chat.ChatDriversDao;
import ru.zenrenix.www.core.data.database.dao.chat.ChatOperatorDao;
import ru.zenrenix.www.core.data.database.dao.chat.ChatSystemDao;

public final class ChatDatabaseSourceImpl_Factory implements Factory<ChatDatabaseSourceImpl> {
  private final Provider<ChatSystemDao> chatSystemDaoProvider;

  private final Provider<ChatOperatorDao> chatOperatorDaoProvider;

  /**
   * ChatDriversDao (plural) and ChatDriverDao (singular) are distinct types with near-identical
   * names. Keep them paired with the matching constructor parameter when editing.
   */
  private final Provider<ChatDriversDao> chatDriversDaoProvider;

  private final Provider<ChatDriverDao> chatDriverDaoProvider;

  private final Provider<ChatClientDao> chatClientDaoProvider;

  public ChatDatabaseSourceImpl_Factory(Provider<ChatSystemDao> chatSystemDaoProvider,
      Provider<ChatOperatorDao> chatOperatorDaoProvider,
      Provider<ChatDriversDao> chatDriversDaoProvider,
      Provider<ChatDriverDao> chatDriverDaoProvider, Provider<ChatClientDao> chatClientDaoProvider) {
    this.chatSystemDaoProvider = chatSystemDaoProvider;
    this.chatOperatorDaoProvider = chatOperatorDaoProvider;
    this.chatDriversDaoProvider = chatDriversDaoProvider;
    this.chatDriverDaoProvider = chatDriverDaoProvider;
    this.chatClientDaoProvider = chatClientDaoProvider;
  }

  @Override
  public ChatDatabaseSourceImpl get() {
    // All five DAOs are resolved eagerly, before construction, even if the database source uses
    // only some of them.
    return newInstance(chatSystemDaoProvider.get(), chatOperatorDaoProvider.get(), chatDriversDaoProvider.get(), chatDriverDaoProvider.get(), chatClientDaoProvider.get());
  }

  public static ChatDatabaseSourceImpl_Factory create(
      Provider<ChatSystemDao> chatSystemDaoProvider,
      Provider<ChatOperatorDao> chatOperatorDaoProvider,
      Provider<ChatDriversDao> chatDriversDaoProvider,
      Provider<ChatDriverDao> chatDriverDaoProvider,
      Provider<ChatClientDao> chatClientDaoProvider) {
    return new ChatDatabaseSourceImpl_Factory(chatSystemDaoProvider, chatOperatorDaoProvider, chatDriversDaoProvider, chatDriverDaoProvider, chatClientDaoProvider);
  }

  /**
   * The argument order here is system, operator, drivers, driver, client. It must stay aligned
   * with the ChatDatabaseSourceImpl constructor. A change in one place needs the same change in
   * the other.
   */
  public static ChatDatabaseSourceImpl newInstance(ChatSystemDao chatSystemDao,
      ChatOperatorDao chatOperatorDao, ChatDriversDao chatDriversDao,
      ChatDriverDao chatDriverDao, ChatClientDao chatClientDao) {
    return new ChatDatabaseSourceImpl(chatSystemDao, chatOperatorDao, chatDriversDao, chatDriverDao, chatClientDao);
  }
}
