/*
 * Supplies NewsNotificationReceiver instances to Dagger from three held providers: an activity
 * Context, a NotificationDelegate and a SoundEventProvider. The providers are stored untouched and
 * resolved only inside get(), whose results go to newInstance and then to the constructor. create
 * builds the factory from providers, and newInstance accepts the three values directly.
 */
package ru.zenrenix.www.core.presentation.notification.receiver;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.presentation.media.soundeventprovider.SoundEventProvider;
import ru.zenrenix.www.core.presentation.notification.NotificationDelegate;

public final class NewsNotificationReceiver_Factory implements Factory<NewsNotificationReceiver> {
  private final Provider<Context> activityContextProvider;

  private final Provider<NotificationDelegate> notificationDelegateProvider;

  private final Provider<SoundEventProvider> soundEventProvider;

  public NewsNotificationReceiver_Factory(Provider<Context> activityContextProvider,
      Provider<NotificationDelegate> notificationDelegateProvider,
      Provider<SoundEventProvider> soundEventProvider) {
    this.activityContextProvider = activityContextProvider;
    this.notificationDelegateProvider = notificationDelegateProvider;
    this.soundEventProvider = soundEventProvider;
  }

  @Override
  public NewsNotificationReceiver get() {
    // Runs on each request: the three providers are asked in argument order and a new receiver is
    // built, so instance reuse for the arguments is decided by the providers, not here.
    return newInstance(activityContextProvider.get(), notificationDelegateProvider.get(), soundEventProvider.get());
  }

  public static NewsNotificationReceiver_Factory create(
      Provider<Context> activityContextProvider,
      Provider<NotificationDelegate> notificationDelegateProvider,
      Provider<SoundEventProvider> soundEventProvider) {
    return new NewsNotificationReceiver_Factory(activityContextProvider, notificationDelegateProvider, soundEventProvider);
  }

  public static NewsNotificationReceiver newInstance(Context activityContext,
      NotificationDelegate notificationDelegate, SoundEventProvider soundEventProvider) {
    return new NewsNotificationReceiver(activityContext, notificationDelegate, soundEventProvider);
  }
}
