/*
 * Supplies TemplateMessagesController instances from a Network provider and a TemplateMessagesSync
 * provider. get resolves both, in that order, and hands them to newInstance, which only calls the
 * constructor. create builds the factory itself from the two providers without resolving either.
 */
package ru.zenrenix.www.core.presentation.controller.templatemessage;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.Network.Network;

public final class TemplateMessagesController_Factory implements Factory<TemplateMessagesController> {
  private final Provider<Network> networkProvider;

  private final Provider<TemplateMessagesSync> templateMessagesSyncProvider;

  public TemplateMessagesController_Factory(Provider<Network> networkProvider,
      Provider<TemplateMessagesSync> templateMessagesSyncProvider) {
    this.networkProvider = networkProvider;
    this.templateMessagesSyncProvider = templateMessagesSyncProvider;
  }

  @Override
  public TemplateMessagesController get() {
    // Resolving the sync provider also runs whatever construction and injection that provider
    // performs, before the controller exists.
    return newInstance(networkProvider.get(), templateMessagesSyncProvider.get());
  }

  public static TemplateMessagesController_Factory create(Provider<Network> networkProvider,
      Provider<TemplateMessagesSync> templateMessagesSyncProvider) {
    return new TemplateMessagesController_Factory(networkProvider, templateMessagesSyncProvider);
  }

  public static TemplateMessagesController newInstance(Network network,
      TemplateMessagesSync templateMessagesSync) {
    return new TemplateMessagesController(network, templateMessagesSync);
  }
}
