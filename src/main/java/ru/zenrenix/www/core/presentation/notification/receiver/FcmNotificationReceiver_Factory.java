/*
 * Supplies FcmNotificationReceiver instances to Dagger from three held providers: an activity
 * Context, a NotificationDelegate and a SoundEventProvider. Nothing is resolved when the factory
 * is built; get() fetches all three and passes them to newInstance, which only runs the
 * constructor. create is the static route to the factory, and newInstance serves callers that hold
 * the values already.
 */
package ru.zenrenix.www.core.presentation.notification.receiver;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.presentation.media.soundeventprovider.SoundEventProvider;
import ru.zenrenix.www.core.presentation.notification.NotificationDelegate;

public final class FcmNotificationReceiver_Factory implements Factory<FcmNotificationReceiver> {
  private final Provider<Context> activityContextProvider;

  private final Provider<NotificationDelegate> notificationDelegateProvider;

  private final Provider<SoundEventProvider> soundEventProvider;

  public FcmNotificationReceiver_Factory(Provider<Context> activityContextProvider,
      Provider<NotificationDelegate> notificationDelegateProvider,
      Provider<SoundEventProvider> soundEventProvider) {
    this.activityContextProvider = activityContextProvider;
    this.notificationDelegateProvider = notificationDelegateProvider;
    this.soundEventProvider = soundEventProvider;
  }

  @Override
  public FcmNotificationReceiver get() {
    // Providers are queried in argument order on every call, so every get() yields a fresh
    // receiver; whether the Context, delegate or sound provider are shared depends only on their
    // providers.
    return newInstance(activityContextProvider.get(), notificationDelegateProvider.get(), soundEventProvider.get());
  }

  public static FcmNotificationReceiver_Factory create(
      Provider<Context> activityContextProvider,
      Provider<NotificationDelegate> notificationDelegateProvider,
      Provider<SoundEventProvider> soundEventProvider) {
    return new FcmNotificationReceiver_Factory(activityContextProvider, notificationDelegateProvider, soundEventProvider);
  }

  public static FcmNotificationReceiver newInstance(Context activityContext,
      NotificationDelegate notificationDelegate, SoundEventProvider soundEventProvider) {
    return new FcmNotificationReceiver(activityContext, notificationDelegate, soundEventProvider);
  }
}
