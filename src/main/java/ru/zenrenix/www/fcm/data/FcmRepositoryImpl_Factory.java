/*
 * Creates FcmRepositoryImpl from a Context and the FcmNetworkSource made by
 * FcmNetworkSourceImpl_Factory. get resolves both providers and calls the constructor, so each
 * call yields a new repository; a single shared instance would have to come from a scope placed
 * around this factory.
 */
package ru.zenrenix.www.fcm.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.fcm.data.network.FcmNetworkSource;

public final class FcmRepositoryImpl_Factory implements Factory<FcmRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<FcmNetworkSource> networkSourceProvider;

  public FcmRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<FcmNetworkSource> networkSourceProvider) {
    this.contextProvider = contextProvider;
    this.networkSourceProvider = networkSourceProvider;
  }

  @Override
  public FcmRepositoryImpl get() {
    return newInstance(contextProvider.get(), networkSourceProvider.get());
  }

  public static FcmRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<FcmNetworkSource> networkSourceProvider) {
    return new FcmRepositoryImpl_Factory(contextProvider, networkSourceProvider);
  }

  /**
   * Plain constructor call shared by get and by any code that already holds both dependencies and
   * wants to skip the providers.
   */
  public static FcmRepositoryImpl newInstance(Context context, FcmNetworkSource networkSource) {
    return new FcmRepositoryImpl(context, networkSource);
  }
}
