/*
 * Creates NewsPresenter objects: get() resolves a NewsInteractor from its provider and passes it
 * to newInstance, which calls the NewsPresenter constructor, so nothing is cached and each get()
 * gives a new presenter.
 */
package ru.zenrenix.www.news.presentation;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.news.domain.NewsInteractor;

public final class NewsPresenter_Factory implements Factory<NewsPresenter> {
  private final Provider<NewsInteractor> interactorProvider;

  public NewsPresenter_Factory(Provider<NewsInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public NewsPresenter get() {
    return newInstance(interactorProvider.get());
  }

  public static NewsPresenter_Factory create(Provider<NewsInteractor> interactorProvider) {
    return new NewsPresenter_Factory(interactorProvider);
  }

  public static NewsPresenter newInstance(NewsInteractor interactor) {
    return new NewsPresenter(interactor);
  }
}
