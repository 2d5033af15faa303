/*
 * Builds ChatPresenter instances. On each get call it resolves a ChatInteractor and passes it
 * through newInstance to the presenter constructor.
 */
package ru.zenrenix.www.chat.presentation;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.chat.domain.ChatInteractor;

public final class ChatPresenter_Factory implements Factory<ChatPresenter> {
  private final Provider<ChatInteractor> interactorProvider;

  public ChatPresenter_Factory(Provider<ChatInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ChatPresenter get() {
    return newInstance(interactorProvider.get());
  }

  public static ChatPresenter_Factory create(Provider<ChatInteractor> interactorProvider) {
    return new ChatPresenter_Factory(interactorProvider);
  }

  public static ChatPresenter newInstance(ChatInteractor interactor) {
    return new ChatPresenter(interactor);
  }
}
