/*
 * Builds CategoryMessagesModel instances for Dagger. Each call to get asks the repository provider
 * for a repository at that moment and passes it to newInstance, which calls the model constructor
 * directly. The static create and newInstance methods let a component build the factory or the
 * model without holding a factory instance.
 */
package ru.zenrenix.www.categorymessages.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.categorymessages.data.CategoryMessagesRepository;

public final class CategoryMessagesModel_Factory implements Factory<CategoryMessagesModel> {
  private final Provider<CategoryMessagesRepository> repositoryProvider;

  public CategoryMessagesModel_Factory(Provider<CategoryMessagesRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CategoryMessagesModel get() {
    // The repository is fetched on every call rather than cached here, so whether models share one
    // repository depends on how the provider is scoped.
    return newInstance(repositoryProvider.get());
  }

  public static CategoryMessagesModel_Factory create(
      Provider<CategoryMessagesRepository> repositoryProvider) {
    return new CategoryMessagesModel_Factory(repositoryProvider);
  }

  public static CategoryMessagesModel newInstance(CategoryMessagesRepository repository) {
    return new CategoryMessagesModel(repository);
  }
}
