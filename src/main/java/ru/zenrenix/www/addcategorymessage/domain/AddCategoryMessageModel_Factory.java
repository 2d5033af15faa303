/*
 * Builds AddCategoryMessageModel from an AddCategoryMessageRepository provider. Each get pulls a
 * repository from the provider and passes it to a new model.
 */
package ru.zenrenix.www.addcategorymessage.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.addcategorymessage.data.AddCategoryMessageRepository;

public final class AddCategoryMessageModel_Factory implements Factory<AddCategoryMessageModel> {
  private final Provider<AddCategoryMessageRepository> repositoryProvider;

  public AddCategoryMessageModel_Factory(Provider<AddCategoryMessageRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AddCategoryMessageModel get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Stores the provider; it is not called until get runs.
   */
  public static AddCategoryMessageModel_Factory create(
      Provider<AddCategoryMessageRepository> repositoryProvider) {
    return new AddCategoryMessageModel_Factory(repositoryProvider);
  }

  /**
   * Lets a caller that already holds a repository build the model without a provider.
   */
  public static AddCategoryMessageModel newInstance(AddCategoryMessageRepository repository) {
    return new AddCategoryMessageModel(repository);
  }
}
