/*
 * Builds ChatModel from four inputs: the chat opponent, a flag saying whether sending is allowed,
 * an order id, and the chat repository. The opponent, flag and order id come from the companion
 * provider methods of the chat modules. On each get call the factory resolves all four providers
 * and forwards the values through newInstance.
 */
package ru.zenrenix.www.chat.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.chat.data.ChatRepository;

public final class ChatModel_Factory implements Factory<ChatModel> {
  private final Provider<ChatOpponent> chatOpponentProvider;

  private final Provider<Boolean> isCanSendMessageProvider;

  private final Provider<Long> orderIdProvider;

  private final Provider<ChatRepository> repositoryProvider;

  public ChatModel_Factory(Provider<ChatOpponent> chatOpponentProvider,
      Provider<Boolean> isCanSendMessageProvider, Provider<Long> orderIdProvider,
      Provider<ChatRepository> repositoryProvider) {
    this.chatOpponentProvider = chatOpponentProvider;
    this.isCanSendMessageProvider = isCanSendMessageProvider;
    this.orderIdProvider = orderIdProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ChatModel get() {
    // isCanSendMessageProvider yields a Boolean, but newInstance takes a primitive boolean. The
    // value is therefore unboxed here, and a null from that provider would throw
    // NullPointerException. orderId stays a boxed Long, so a null order id passes through to
    // ChatModel.
    return newInstance(chatOpponentProvider.get(), isCanSendMessageProvider.get(), orderIdProvider.get(), repositoryProvider.get());
  }

  public static ChatModel_Factory create(Provider<ChatOpponent> chatOpponentProvider,
      Provider<Boolean> isCanSendMessageProvider, Provider<Long> orderIdProvider,
      Provider<ChatRepository> repositoryProvider) {
    return new ChatModel_Factory(chatOpponentProvider, isCanSendMessageProvider, orderIdProvider, repositoryProvider);
  }

  /**
   * orderId is declared as Long rather than long, which lets the model receive a missing order id
   * as null.
   */
  public static ChatModel newInstance(ChatOpponent chatOpponent, boolean isCanSendMessage,
      Long orderId, ChatRepository repository) {
    return new ChatModel(chatOpponent, isCanSendMessage, orderId, repository);
  }
}
