/*
 * Creates PreferenceActivityPresenter objects: get() resolves a PreferenceActivityInteractor and
 * passes it through newInstance to the presenter constructor, so each call yields a new presenter.
 */
package ru.zenrenix.www.preferenceactivity.presentation;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.preferenceactivity.domain.PreferenceActivityInteractor;

public final class PreferenceActivityPresenter_Factory implements Factory<PreferenceActivityPresenter> {
  private final Provider<PreferenceActivityInteractor> interactorProvider;

  public PreferenceActivityPresenter_Factory(
      Provider<PreferenceActivityInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public PreferenceActivityPresenter get() {
    // Whether successive presenters share one interactor depends on what the provider returns, not
    // on this class.
    return newInstance(interactorProvider.get());
  }

  public static PreferenceActivityPresenter_Factory create(
      Provider<PreferenceActivityInteractor> interactorProvider) {
    return new PreferenceActivityPresenter_Factory(interactorProvider);
  }

  public static PreferenceActivityPresenter newInstance(PreferenceActivityInteractor interactor) {
    return new PreferenceActivityPresenter(interactor);
  }
}
