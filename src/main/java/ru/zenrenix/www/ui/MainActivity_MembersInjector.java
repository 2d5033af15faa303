/*
 * Dagger members injector for MainActivity: it keeps one provider per injected field and fills
 * five fields of the activity when injectMembers is called. The network client, the primary
 * location source and three notification receivers are taken from their providers and assigned
 * through static per-field methods. The same static methods can be used to set a single field
 * directly.
 */
package ru.zenrenix.www.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.core.data.location.LocationSource;
import ru.zenrenix.www.core.presentation.notification.receiver.ChatNotificationReceiver;
import ru.zenrenix.www.core.presentation.notification.receiver.FcmNotificationReceiver;
import ru.zenrenix.www.core.presentation.notification.receiver.NewsNotificationReceiver;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  // Each provider is fixed at construction and is asked for a value on every injectMembers call.
  private final Provider<Network> networkProvider;

  private final Provider<LocationSource> primaryLocationSourceProvider;

  private final Provider<NewsNotificationReceiver> newsNotificationReceiverProvider;

  private final Provider<ChatNotificationReceiver> chatNotificationReceiverProvider;

  private final Provider<FcmNotificationReceiver> fcmNotificationReceiverProvider;

  public MainActivity_MembersInjector(Provider<Network> networkProvider,
      Provider<LocationSource> primaryLocationSourceProvider,
      Provider<NewsNotificationReceiver> newsNotificationReceiverProvider,
      Provider<ChatNotificationReceiver> chatNotificationReceiverProvider,
      Provider<FcmNotificationReceiver> fcmNotificationReceiverProvider) {
    this.networkProvider = networkProvider;
    this.primaryLocationSourceProvider = primaryLocationSourceProvider;
    this.newsNotificationReceiverProvider = newsNotificationReceiverProvider;
    this.chatNotificationReceiverProvider = chatNotificationReceiverProvider;
    this.fcmNotificationReceiverProvider = fcmNotificationReceiverProvider;
  }

  // Factory used by generated component code. It only wraps the providers; nothing is resolved
  // until injectMembers runs.
  public static MembersInjector<MainActivity> create(Provider<Network> networkProvider,
      Provider<LocationSource> primaryLocationSourceProvider,
      Provider<NewsNotificationReceiver> newsNotificationReceiverProvider,
      Provider<ChatNotificationReceiver> chatNotificationReceiverProvider,
      Provider<FcmNotificationReceiver> fcmNotificationReceiverProvider) {
    return new MainActivity_MembersInjector(networkProvider, primaryLocationSourceProvider, newsNotificationReceiverProvider, chatNotificationReceiverProvider, fcmNotificationReceiverProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Fields are filled in a fixed order: network, location source, then the news, chat and FCM
    // notification receivers. A provider that throws stops the fields after it from being set.
    injectNetwork(instance, networkProvider.get());
    injectPrimaryLocationSource(instance, primaryLocationSourceProvider.get());
    injectNewsNotificationReceiver(instance, newsNotificationReceiverProvider.get());
    injectChatNotificationReceiver(instance, chatNotificationReceiverProvider.get());
    injectFcmNotificationReceiver(instance, fcmNotificationReceiverProvider.get());
  }

  // The signature names the target field, so tooling can link this setter to MainActivity.network.
  @InjectedFieldSignature("ru.zenrenix.www.ui.MainActivity.network")
  public static void injectNetwork(MainActivity instance, Network network) {
    instance.network = network;
  }

  @InjectedFieldSignature("ru.zenrenix.www.ui.MainActivity.primaryLocationSource")
  public static void injectPrimaryLocationSource(MainActivity instance,
      LocationSource primaryLocationSource) {
    instance.primaryLocationSource = primaryLocationSource;
  }

  @InjectedFieldSignature("ru.zenrenix.www.ui.MainActivity.newsNotificationReceiver")
  public static void injectNewsNotificationReceiver(MainActivity instance,
      NewsNotificationReceiver newsNotificationReceiver) {
    instance.newsNotificationReceiver = newsNotificationReceiver;
  }

  @InjectedFieldSignature("ru.zenrenix.www.ui.MainActivity.chatNotificationReceiver")
  public static void injectChatNotificationReceiver(MainActivity instance,
      ChatNotificationReceiver chatNotificationReceiver) {
    instance.chatNotificationReceiver = chatNotificationReceiver;
  }

  @InjectedFieldSignature("ru.zenrenix.www.ui.MainActivity.fcmNotificationReceiver")
  public static void injectFcmNotificationReceiver(MainActivity instance,
      FcmNotificationReceiver fcmNotificationReceiver) {
    // The field is assigned directly, so it must stay non-private and visible within this package.
    instance.fcmNotificationReceiver = fcmNotificationReceiver;
  }
}
