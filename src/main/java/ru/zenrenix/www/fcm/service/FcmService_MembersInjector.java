/*
 * Sets the workManager field of an FcmService that already exists instead of constructing one.
 * injectMembers pulls a WorkManager from the provider and assigns it, so it must run before the
 * service first touches workManager; until then the field holds whatever FcmService gives it by
 * default.
 */
package ru.zenrenix.www.fcm.service;

import androidx.work.WorkManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class FcmService_MembersInjector implements MembersInjector<FcmService> {
  private final Provider<WorkManager> workManagerProvider;

  public FcmService_MembersInjector(Provider<WorkManager> workManagerProvider) {
    this.workManagerProvider = workManagerProvider;
  }

  public static MembersInjector<FcmService> create(Provider<WorkManager> workManagerProvider) {
    return new FcmService_MembersInjector(workManagerProvider);
  }

  @Override
  public void injectMembers(FcmService instance) {
    injectWorkManager(instance, workManagerProvider.get());
  }

  /**
   * The annotation records the exact field this method writes. The assignment below needs that
   * field to be visible from this package, so making it private would break injection.
   */
  @InjectedFieldSignature("ru.zenrenix.www.fcm.service.FcmService.workManager")
  public static void injectWorkManager(FcmService instance, WorkManager workManager) {
    instance.workManager = workManager;
  }
}
