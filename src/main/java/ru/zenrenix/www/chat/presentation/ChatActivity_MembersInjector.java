/*
 * Injects fields into a ChatActivity. The router and presenter fields come from BaseActivity and
 * are set through its injector. The chat message receiver field belongs to ChatActivity and is set
 * directly.
 */
package ru.zenrenix.www.chat.presentation;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrenix.www.core.presentation.BaseActivity_MembersInjector;
import ru.zenrenix.www.core.presentation.navigation.RouterMediator;

public final class ChatActivity_MembersInjector implements MembersInjector<ChatActivity> {
  private final Provider<RouterMediator> routerProvider;

  private final Provider<ChatPresenter> presenterProvider;

  private final Provider<ChatMessageReceiver> chatMessageReceiverProvider;

  public ChatActivity_MembersInjector(Provider<RouterMediator> routerProvider,
      Provider<ChatPresenter> presenterProvider,
      Provider<ChatMessageReceiver> chatMessageReceiverProvider) {
    this.routerProvider = routerProvider;
    this.presenterProvider = presenterProvider;
    this.chatMessageReceiverProvider = chatMessageReceiverProvider;
  }

  public static MembersInjector<ChatActivity> create(Provider<RouterMediator> routerProvider,
      Provider<ChatPresenter> presenterProvider,
      Provider<ChatMessageReceiver> chatMessageReceiverProvider) {
    return new ChatActivity_MembersInjector(routerProvider, presenterProvider, chatMessageReceiverProvider);
  }

  @Override
  public void injectMembers(ChatActivity instance) {
    // The router and presenter are passed as Provider objects, not as resolved instances. This
    // lets the base activity obtain them when it chooses, and possibly more than once.
    BaseActivity_MembersInjector.injectRouterProvider(instance, routerProvider);
    BaseActivity_MembersInjector.injectPresenterProvider(instance, presenterProvider);
    // The base class members are injected first. The receiver is then resolved once with get and
    // stored as a concrete instance, unlike the two providers above.
    injectChatMessageReceiver(instance, chatMessageReceiverProvider.get());
  }

  public static void injectChatMessageReceiver(ChatActivity instance,
      ChatMessageReceiver chatMessageReceiver) {
    // The assignment writes the field directly, so chatMessageReceiver in ChatActivity must stay
    // visible from this package and must not be made private.
    instance.chatMessageReceiver = chatMessageReceiver;
  }
}
