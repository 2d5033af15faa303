/*
 * Creates NewsDetailPresenter objects: get() resolves a NewsDetailInteractor and passes it through
 * newInstance to the presenter constructor, returning a new presenter on each call since nothing
 * is stored beyond the provider.
 */
package ru.zenrenix.www.newsdetail.presentation;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.newsdetail.domain.NewsDetailInteractor;

public final class NewsDetailPresenter_Factory implements Factory<NewsDetailPresenter> {
  private final Provider<NewsDetailInteractor> interactorProvider;

  public NewsDetailPresenter_Factory(Provider<NewsDetailInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public NewsDetailPresenter get() {
    return newInstance(interactorProvider.get());
  }

  /**
   * Wraps the provider without resolving it; resolution waits until get().
   */
  public static NewsDetailPresenter_Factory create(Provider<NewsDetailInteractor> interactorProvider) {
    return new NewsDetailPresenter_Factory(interactorProvider);
  }

  public static NewsDetailPresenter newInstance(NewsDetailInteractor interactor) {
    return new NewsDetailPresenter(interactor);
  }
}
