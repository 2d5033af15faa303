/*
 * Exposes the "can send message" flag as an injectable Boolean. On each get call it resolves the
 * current Activity and asks ChatPresentationModule.Companion.provideIsCanSendMessage for the flag.
 */
package ru.zenrenix.www.chat.presentation;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatPresentationModule_Companion_ProvideIsCanSendMessageFactory implements Factory<Boolean> {
  private final Provider<Activity> activityProvider;

  public ChatPresentationModule_Companion_ProvideIsCanSendMessageFactory(
      Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public Boolean get() {
    // provideIsCanSendMessage returns a primitive boolean, which is autoboxed into the Boolean
    // that Factory requires. This value can never be null.
    return provideIsCanSendMessage(activityProvider.get());
  }

  public static ChatPresentationModule_Companion_ProvideIsCanSendMessageFactory create(
      Provider<Activity> activityProvider) {
    return new ChatPresentationModule_Companion_ProvideIsCanSendMessageFactory(activityProvider);
  }

  public static boolean provideIsCanSendMessage(Activity activity) {
    return ChatPresentationModule.Companion.provideIsCanSendMessage(activity);
  }
}
