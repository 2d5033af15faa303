/*
 * Creates a ChatMessageReceiver bound to a ParcelableChatOpponent. On each get call it resolves
 * the opponent from its provider and passes it through newInstance to the constructor.
 */
package ru.zenrenix.www.chat.presentation;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatMessageReceiver_Factory implements Factory<ChatMessageReceiver> {
  private final Provider<ParcelableChatOpponent> opponentProvider;

  public ChatMessageReceiver_Factory(Provider<ParcelableChatOpponent> opponentProvider) {
    this.opponentProvider = opponentProvider;
  }

  @Override
  public ChatMessageReceiver get() {
    return newInstance(opponentProvider.get());
  }

  public static ChatMessageReceiver_Factory create(
      Provider<ParcelableChatOpponent> opponentProvider) {
    return new ChatMessageReceiver_Factory(opponentProvider);
  }

  public static ChatMessageReceiver newInstance(ParcelableChatOpponent opponent) {
    return new ChatMessageReceiver(opponent);
  }
}
