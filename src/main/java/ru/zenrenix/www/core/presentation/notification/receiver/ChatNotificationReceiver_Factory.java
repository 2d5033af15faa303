/*
 * Supplies ChatNotificationReceiver instances to Dagger from three held providers: an activity
 * Context, a NotificationDelegate and a SoundEventProvider. get() resolves all three at call time
 * and hands them to newInstance, which runs the constructor. create wraps the providers in a
 * factory, and newInstance can also be called directly with ready values.
 */
package ru.zenrenix.www.core.presentation.notification.receiver;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.presentation.media.soundeventprovider.SoundEventProvider;
import ru.zenrenix.www.core.presentation.notification.NotificationDelegate;

public final class ChatNotificationReceiver_Factory implements Factory<ChatNotificationReceiver> {
  private final Provider<Context> activityContextProvider;

  private final Provider<NotificationDelegate> notificationDelegateProvider;

  private final Provider<SoundEventProvider> soundEventProvider;

  public ChatNotificationReceiver_Factory(Provider<Context> activityContextProvider,
      Provider<NotificationDelegate> notificationDelegateProvider,
      Provider<SoundEventProvider> soundEventProvider) {
    this.activityContextProvider = activityContextProvider;
    this.notificationDelegateProvider = notificationDelegateProvider;
    this.soundEventProvider = soundEventProvider;
  }

  @Override
  public ChatNotificationReceiver get() {
    // Java evaluates the arguments left to right, so the Context is fetched first. Each get()
    // returns a new receiver, while sharing of the three arguments is left to their providers.
    return newInstance(activityContextProvider.get(), notificationDelegateProvider.get(), soundEventProvider.get());
  }

  public static ChatNotificationReceiver_Factory create(
      Provider<Context> activityContextProvider,
      Provider<NotificationDelegate> notificationDelegateProvider,
      Provider<SoundEventProvider> soundEventProvider) {
    return new ChatNotificationReceiver_Factory(activityContextProvider, notificationDelegateProvider, soundEventProvider);
  }

  public static ChatNotificationReceiver newInstance(Context activityContext,
      NotificationDelegate notificationDelegate, SoundEventProvider soundEventProvider) {
    return new ChatNotificationReceiver(activityContext, notificationDelegate, soundEventProvider);
  }
}
