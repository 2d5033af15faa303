/*
 * Assembles ChatRepositoryImpl from four data sources: user, preference, database and network. The
 * factory holds one provider per source. On each get call it resolves all four and hands them to
 * newInstance, which forwards them to the constructor in the same fixed order.
 */
package ru.zenrenix.www.chat.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.chat.data.databasesource.ChatDatabaseSource;
import ru.zenrenix.www.chat.data.networksource.ChatNetworkSource;
import ru.zenrenix.www.chat.data.preferencesource.ChatPreferenceSource;
import ru.zenrenix.www.core.data.usersource.UserSource;

public final class ChatRepositoryImpl_Factory implements Factory<ChatRepositoryImpl> {
  private final Provider<UserSource> userSourceProvider;

  private final Provider<ChatPreferenceSource> preferenceSourceProvider;

  private final Provider<ChatDatabaseSource> databaseSourceProvider;

  private final Provider<ChatNetworkSource> networkSourceProvider;

  public ChatRepositoryImpl_Factory(Provider<UserSource> userSourceProvider,
      Provider<ChatPreferenceSource> preferenceSourceProvider,
      Provider<ChatDatabaseSource> databaseSourceProvider,
      Provider<ChatNetworkSource> networkSourceProvider) {
    this.userSourceProvider = userSourceProvider;
    this.preferenceSourceProvider = preferenceSourceProvider;
    this.databaseSourceProvider = databaseSourceProvider;
    this.networkSourceProvider = networkSourceProvider;
  }

  @Override
  public ChatRepositoryImpl get() {
    // The providers are resolved left to right, in the order user, preference, database, network.
    // Every get call resolves them again, so each call builds a new repository, and any sources
    // that are not scoped are also new.
    return newInstance(userSourceProvider.get(), preferenceSourceProvider.get(), databaseSourceProvider.get(), networkSourceProvider.get());
  }

  public static ChatRepositoryImpl_Factory create(Provider<UserSource> userSourceProvider,
      Provider<ChatPreferenceSource> preferenceSourceProvider,
      Provider<ChatDatabaseSource> databaseSourceProvider,
      Provider<ChatNetworkSource> networkSourceProvider) {
    return new ChatRepositoryImpl_Factory(userSourceProvider, preferenceSourceProvider, databaseSourceProvider, networkSourceProvider);
  }

  /**
   * The parameter order must match the ChatRepositoryImpl constructor exactly. Sources of
   * different types cannot be swapped by mistake here, because the compiler rejects a mismatch.
   */
  public static ChatRepositoryImpl newInstance(UserSource userSource,
      ChatPreferenceSource preferenceSource, ChatDatabaseSource databaseSource,
      ChatNetworkSource networkSource) {
    return new ChatRepositoryImpl(userSource, preferenceSource, databaseSource, networkSource);
  }
}
