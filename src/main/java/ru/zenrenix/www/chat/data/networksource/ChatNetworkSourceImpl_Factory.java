/*
 * Supplies ChatNetworkSourceImpl by resolving the Network dependency from its provider on each get
 * call. It then passes that dependency through newInstance to the constructor. Each call yields a
 * new network source.
 */
package ru.zenrenix.www.chat.data.networksource;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.Network.Network;

public final class ChatNetworkSourceImpl_Factory implements Factory<ChatNetworkSourceImpl> {
  private final Provider<Network> networkProvider;

  public ChatNetworkSourceImpl_Factory(Provider<Network> networkProvider) {
    this.networkProvider = networkProvider;
  }

  @Override
  public ChatNetworkSourceImpl get() {
    return newInstance(networkProvider.get());
  }

  public static ChatNetworkSourceImpl_Factory create(Provider<Network> networkProvider) {
    return new ChatNetworkSourceImpl_Factory(networkProvider);
  }

  public static ChatNetworkSourceImpl newInstance(Network network) {
    return new ChatNetworkSourceImpl(network);
  }
}
