/*
 * Supplies the ParcelableChatOpponent for the chat screen. On each get call it resolves the
 * Activity and delegates to ChatPresentationModule.Companion.provideParcelableChatOpponent. Both
 * ChatMessageReceiver and the domain ChatOpponent are built from this value.
 */
package ru.zenrenix.www.chat.presentation;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatPresentationModule_Companion_ProvideParcelableChatOpponentFactory implements Factory<ParcelableChatOpponent> {
  private final Provider<Activity> activityProvider;

  public ChatPresentationModule_Companion_ProvideParcelableChatOpponentFactory(
      Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public ParcelableChatOpponent get() {
    return provideParcelableChatOpponent(activityProvider.get());
  }

  public static ChatPresentationModule_Companion_ProvideParcelableChatOpponentFactory create(
      Provider<Activity> activityProvider) {
    return new ChatPresentationModule_Companion_ProvideParcelableChatOpponentFactory(activityProvider);
  }

  public static ParcelableChatOpponent provideParcelableChatOpponent(Activity activity) {
    // A null result from the companion method throws NullPointerException at this point, so code
    // that depends on the opponent never receives null from this factory.
    return Preconditions.checkNotNullFromProvides(ChatPresentationModule.Companion.provideParcelableChatOpponent(activity));
  }
}
