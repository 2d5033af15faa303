/*
 * Turns a ParcelableChatOpponent into the domain ChatOpponent by delegating to
 * ChatModule.Companion.provideChatOpponent. On each get call it resolves the parcelable opponent
 * from its provider and converts it. The result must not be null.
 */
package ru.zenrenix.www.chat.domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.zenrenix.www.chat.presentation.ParcelableChatOpponent;

public final class ChatModule_Companion_ProvideChatOpponentFactory implements Factory<ChatOpponent> {
  private final Provider<ParcelableChatOpponent> parcelableChatOpponentProvider;

  public ChatModule_Companion_ProvideChatOpponentFactory(
      Provider<ParcelableChatOpponent> parcelableChatOpponentProvider) {
    this.parcelableChatOpponentProvider = parcelableChatOpponentProvider;
  }

  @Override
  public ChatOpponent get() {
    return provideChatOpponent(parcelableChatOpponentProvider.get());
  }

  public static ChatModule_Companion_ProvideChatOpponentFactory create(
      Provider<ParcelableChatOpponent> parcelableChatOpponentProvider) {
    return new ChatModule_Companion_ProvideChatOpponentFactory(parcelableChatOpponentProvider);
  }

  public static ChatOpponent provideChatOpponent(
      ParcelableChatOpponent parcelableChatOpponent) {
    // checkNotNullFromProvides throws NullPointerException if the companion method returns null. A
    // missing opponent therefore fails at injection time instead of surfacing later inside the
    // model.
    return Preconditions.checkNotNullFromProvides(ChatModule.Companion.provideChatOpponent(parcelableChatOpponent));
  }
}
