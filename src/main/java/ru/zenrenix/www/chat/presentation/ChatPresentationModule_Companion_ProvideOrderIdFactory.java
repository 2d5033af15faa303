/*
 * Exposes the chat's order id as an injectable Long. On each get call it resolves the Activity and
 * delegates to ChatPresentationModule.Companion.provideOrderId.
 */
package ru.zenrenix.www.chat.presentation;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatPresentationModule_Companion_ProvideOrderIdFactory implements Factory<Long> {
  private final Provider<Activity> activityProvider;

  public ChatPresentationModule_Companion_ProvideOrderIdFactory(
      Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public Long get() {
    return provideOrderId(activityProvider.get());
  }

  public static ChatPresentationModule_Companion_ProvideOrderIdFactory create(
      Provider<Activity> activityProvider) {
    return new ChatPresentationModule_Companion_ProvideOrderIdFactory(activityProvider);
  }

  /**
   * Unlike the opponent factories, this method returns its result without a null check. A null
   * order id is therefore passed through as is.
   */
  public static Long provideOrderId(Activity activity) {
    return ChatPresentationModule.Companion.provideOrderId(activity);
  }
}
