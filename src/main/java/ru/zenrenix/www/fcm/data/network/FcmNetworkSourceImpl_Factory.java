/*
 * Builds FcmNetworkSourceImpl around the FcmNetworkApi that comes from the provideFcmNetworkApi
 * factory, forming the link between the Retrofit API and the repository. Every get call returns a
 * fresh instance.
 */
package ru.zenrenix.www.fcm.data.network;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FcmNetworkSourceImpl_Factory implements Factory<FcmNetworkSourceImpl> {
  private final Provider<FcmNetworkApi> networkApiProvider;

  public FcmNetworkSourceImpl_Factory(Provider<FcmNetworkApi> networkApiProvider) {
    this.networkApiProvider = networkApiProvider;
  }

  @Override
  public FcmNetworkSourceImpl get() {
    return newInstance(networkApiProvider.get());
  }

  public static FcmNetworkSourceImpl_Factory create(Provider<FcmNetworkApi> networkApiProvider) {
    return new FcmNetworkSourceImpl_Factory(networkApiProvider);
  }

  /**
   * Direct constructor call used by get; no null check is made on networkApi here.
   */
  public static FcmNetworkSourceImpl newInstance(FcmNetworkApi networkApi) {
    return new FcmNetworkSourceImpl(networkApi);
  }
}
