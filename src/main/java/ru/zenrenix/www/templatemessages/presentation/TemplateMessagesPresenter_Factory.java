/*
 * Creates a TemplateMessagesPresenter for Dagger from a TemplateMessagesInteractor. The interactor
 * provider is kept from construction and read only when get() runs, so building the factory
 * creates nothing yet.
 */
package ru.zenrenix.www.templatemessages.presentation;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.templatemessages.domain.TemplateMessagesInteractor;

public final class TemplateMessagesPresenter_Factory implements Factory<TemplateMessagesPresenter> {
  private final Provider<TemplateMessagesInteractor> interactorProvider;

  public TemplateMessagesPresenter_Factory(
      Provider<TemplateMessagesInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public TemplateMessagesPresenter get() {
    return newInstance(interactorProvider.get());
  }

  public static TemplateMessagesPresenter_Factory create(
      Provider<TemplateMessagesInteractor> interactorProvider) {
    return new TemplateMessagesPresenter_Factory(interactorProvider);
  }

  /**
   * Skips the provider and builds a presenter from an interactor the caller already holds.
   */
  public static TemplateMessagesPresenter newInstance(TemplateMessagesInteractor interactor) {
    return new TemplateMessagesPresenter(interactor);
  }
}
