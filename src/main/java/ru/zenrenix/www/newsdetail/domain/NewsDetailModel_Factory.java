/*
 * Produces NewsDetailModel objects bound to one news item: get() resolves the boxed Long id and
 * the NewsDetailRepository and passes both to newInstance, which builds the model.
 */
package ru.zenrenix.www.newsdetail.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.newsdetail.data.NewsDetailRepository;

public final class NewsDetailModel_Factory implements Factory<NewsDetailModel> {
  private final Provider<Long> newsIdProvider;

  private final Provider<NewsDetailRepository> repositoryProvider;

  public NewsDetailModel_Factory(Provider<Long> newsIdProvider,
      Provider<NewsDetailRepository> repositoryProvider) {
    this.newsIdProvider = newsIdProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NewsDetailModel get() {
    return newInstance(newsIdProvider.get(), repositoryProvider.get());
  }

  public static NewsDetailModel_Factory create(Provider<Long> newsIdProvider,
      Provider<NewsDetailRepository> repositoryProvider) {
    return new NewsDetailModel_Factory(newsIdProvider, repositoryProvider);
  }

  /**
   * The parameter is a primitive long, so the Long from newsIdProvider is unboxed at the call in
   * get(); a null from that provider would throw NullPointerException there.
   */
  public static NewsDetailModel newInstance(long newsId, NewsDetailRepository repository) {
    return new NewsDetailModel(newsId, repository);
  }
}
