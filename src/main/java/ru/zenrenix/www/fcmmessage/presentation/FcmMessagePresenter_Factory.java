/*
 * Supplies FcmMessagePresenter to the Dagger graph by resolving an FcmMessageInteractor and
 * passing it to the presenter's constructor. Each get call builds a new presenter; sharing one
 * requires a scope around this factory.
 */
package ru.zenrenix.www.fcmmessage.presentation;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.fcmmessage.domain.FcmMessageInteractor;

public final class FcmMessagePresenter_Factory implements Factory<FcmMessagePresenter> {
  private final Provider<FcmMessageInteractor> interactorProvider;

  public FcmMessagePresenter_Factory(Provider<FcmMessageInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public FcmMessagePresenter get() {
    return newInstance(interactorProvider.get());
  }

  public static FcmMessagePresenter_Factory create(
      Provider<FcmMessageInteractor> interactorProvider) {
    return new FcmMessagePresenter_Factory(interactorProvider);
  }

  /**
   * Direct constructor call used by get and available to callers that already hold an interactor.
   */
  public static FcmMessagePresenter newInstance(FcmMessageInteractor interactor) {
    return new FcmMessagePresenter(interactor);
  }
}
