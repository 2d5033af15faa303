/*
 * Supplies a MessagePreferencesFragment with its router mediator, user source and five chat DAOs
 * through a Dagger MembersInjector. Seven providers are captured once, by the constructor or by
 * create. Each injectMembers call then pulls one value from every provider and passes it to a
 * matching static setter, which writes the fragment's field. The static setters can also be called
 * on their own to fill a single field.
 */
package ru.zenrenix.www.preferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.database.dao.chat.ChatClientDao;
import ru.zenrenix.www.core.data.database.dao.chat.ChatDriverDao;
import ru.zenrenix.www.core.data.database.dao.chat.ChatDriversDao;
import ru.zenrenix.www.core.data.database.dao.chat.ChatOperatorDao;
import ru.zenrenix.www.core.data.database.dao.chat.ChatSystemDao;
import ru.zenrenix.www.core.data.usersource.UserSource;
import ru.zenrenix.www.core.presentation.navigation.RouterMediator;

public final class MessagePreferencesFragment_MembersInjector implements MembersInjector<MessagePreferencesFragment> {
  /**
   * There is one provider per injected field, and all seven are final and set only in the
   * constructor, so one injector reuses the same providers for every fragment it fills.
   */
  private final Provider<RouterMediator> routerMediatorProvider;

  private final Provider<UserSource> userSourceProvider;

  private final Provider<ChatSystemDao> chatSystemDaoProvider;

  private final Provider<ChatOperatorDao> chatOperatorDaoProvider;

  private final Provider<ChatDriversDao> chatDriversDaoProvider;

  private final Provider<ChatDriverDao> chatDriverDaoProvider;

  private final Provider<ChatClientDao> chatClientDaoProvider;

  /**
   * Stores the seven providers without calling them, so no dependency is created until
   * injectMembers runs.
   */
  public MessagePreferencesFragment_MembersInjector(
      Provider<RouterMediator> routerMediatorProvider, Provider<UserSource> userSourceProvider,
      Provider<ChatSystemDao> chatSystemDaoProvider,
      Provider<ChatOperatorDao> chatOperatorDaoProvider,
      Provider<ChatDriversDao> chatDriversDaoProvider,
      Provider<ChatDriverDao> chatDriverDaoProvider, Provider<ChatClientDao> chatClientDaoProvider) {
    this.routerMediatorProvider = routerMediatorProvider;
    this.userSourceProvider = userSourceProvider;
    this.chatSystemDaoProvider = chatSystemDaoProvider;
    this.chatOperatorDaoProvider = chatOperatorDaoProvider;
    this.chatDriversDaoProvider = chatDriversDaoProvider;
    this.chatDriverDaoProvider = chatDriverDaoProvider;
    this.chatClientDaoProvider = chatClientDaoProvider;
  }

  /**
   * Static entry point with the same parameter order as the constructor; it only forwards to it.
   */
  public static MembersInjector<MessagePreferencesFragment> create(
      Provider<RouterMediator> routerMediatorProvider, Provider<UserSource> userSourceProvider,
      Provider<ChatSystemDao> chatSystemDaoProvider,
      Provider<ChatOperatorDao> chatOperatorDaoProvider,
      Provider<ChatDriversDao> chatDriversDaoProvider,
      Provider<ChatDriverDao> chatDriverDaoProvider,
      Provider<ChatClientDao> chatClientDaoProvider) {
    return new MessagePreferencesFragment_MembersInjector(routerMediatorProvider, userSourceProvider, chatSystemDaoProvider, chatOperatorDaoProvider, chatDriversDaoProvider, chatDriverDaoProvider, chatClientDaoProvider);
  }

  @Override
  public void injectMembers(MessagePreferencesFragment instance) {
    // Fields are filled in the order listed, with one get() per provider per call; if a provider
    // throws, the fields after it stay unset on that fragment.
    injectRouterMediator(instance, routerMediatorProvider.get());
    injectUserSource(instance, userSourceProvider.get());
    injectChatSystemDao(instance, chatSystemDaoProvider.get());
    injectChatOperatorDao(instance, chatOperatorDaoProvider.get());
    injectChatDriversDao(instance, chatDriversDaoProvider.get());
    injectChatDriverDao(instance, chatDriverDaoProvider.get());
    injectChatClientDao(instance, chatClientDaoProvider.get());
  }

  /**
   * Each setter stores the passed value as it is, null included, and a second call replaces the
   * earlier value.
   */
  public static void injectRouterMediator(MessagePreferencesFragment instance,
      RouterMediator routerMediator) {
    instance.routerMediator = routerMediator;
  }

  public static void injectUserSource(MessagePreferencesFragment instance, UserSource userSource) {
    instance.userSource = userSource;
  }

  public static void injectChatSystemDao(MessagePreferencesFragment instance,
      ChatSystemDao chatSystemDao) {
    instance.chatSystemDao = chatSystemDao;
  }

  public static void injectChatOperatorDao(MessagePreferencesFragment instance,
      ChatOperatorDao chatOperatorDao) {
    instance.chatOperatorDao = chatOperatorDao;
  }

  /**
   * ChatDriversDao and ChatDriverDao are distinct types set into distinct fields; the plural and
   * singular names are easy to mix up when editing.
   */
  public static void injectChatDriversDao(MessagePreferencesFragment instance,
      ChatDriversDao chatDriversDao) {
    instance.chatDriversDao = chatDriversDao;
  }

  public static void injectChatDriverDao(MessagePreferencesFragment instance,
      ChatDriverDao chatDriverDao) {
    instance.chatDriverDao = chatDriverDao;
  }

  public static void injectChatClientDao(MessagePreferencesFragment instance,
      ChatClientDao chatClientDao) {
    instance.chatClientDao = chatClientDao;
  }
}
