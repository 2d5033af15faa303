/*
 * Creates a TemplateMessagesModel for Dagger from a TemplateMessagesRepository. The provider is
 * stored at construction and read in get(), which hands the repository to newInstance.
 */
package ru.zenrenix.www.templatemessages.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.templatemessages.data.TemplateMessagesRepository;

public final class TemplateMessagesModel_Factory implements Factory<TemplateMessagesModel> {
  private final Provider<TemplateMessagesRepository> repositoryProvider;

  public TemplateMessagesModel_Factory(
      Provider<TemplateMessagesRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TemplateMessagesModel get() {
    // Builds a new model on every call, each with whatever the repository provider returns at that
    // moment.
    return newInstance(repositoryProvider.get());
  }

  public static TemplateMessagesModel_Factory create(
      Provider<TemplateMessagesRepository> repositoryProvider) {
    return new TemplateMessagesModel_Factory(repositoryProvider);
  }

  public static TemplateMessagesModel newInstance(TemplateMessagesRepository repository) {
    return new TemplateMessagesModel(repository);
  }
}
