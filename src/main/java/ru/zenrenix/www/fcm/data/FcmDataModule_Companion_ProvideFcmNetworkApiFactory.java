/*
 * Supplies FcmNetworkApi to the Dagger graph: get asks the Retrofit provider for an instance and
 * hands it to FcmDataModule.Companion.provideFcmNetworkApi. The Retrofit comes from the factory
 * for provideRetrofit, and this API feeds FcmNetworkSourceImpl_Factory.
 */
package ru.zenrenix.www.fcm.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.zenrenix.www.fcm.data.network.FcmNetworkApi;

public final class FcmDataModule_Companion_ProvideFcmNetworkApiFactory implements Factory<FcmNetworkApi> {
  private final Provider<Retrofit> retrofitProvider;

  public FcmDataModule_Companion_ProvideFcmNetworkApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FcmNetworkApi get() {
    // The provider is asked on every call, so whether one Retrofit is shared depends on that
    // provider's scope, not on this class.
    return provideFcmNetworkApi(retrofitProvider.get());
  }

  public static FcmDataModule_Companion_ProvideFcmNetworkApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new FcmDataModule_Companion_ProvideFcmNetworkApiFactory(retrofitProvider);
  }

  public static FcmNetworkApi provideFcmNetworkApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null API never enters the graph.
    return Preconditions.checkNotNullFromProvides(FcmDataModule.Companion.provideFcmNetworkApi(retrofit));
  }
}
