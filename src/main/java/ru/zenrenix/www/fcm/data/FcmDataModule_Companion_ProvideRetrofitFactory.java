/*
 * Builds the Retrofit instance used for the FCM network API. get resolves a Context and a
 * Retrofit.Builder from their providers and passes both to
 * FcmDataModule.Companion.provideRetrofit. The factory keeps no state beyond the two providers, so
 * each get call runs the module method again.
 */
package ru.zenrenix.www.fcm.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class FcmDataModule_Companion_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Context> contextProvider;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public FcmDataModule_Companion_ProvideRetrofitFactory(Provider<Context> contextProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.contextProvider = contextProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public Retrofit get() {
    // Context is resolved before the builder, and both are resolved fresh on each call; sharing
    // depends on the providers' own scopes.
    return provideRetrofit(contextProvider.get(), retrofitBuilderProvider.get());
  }

  public static FcmDataModule_Companion_ProvideRetrofitFactory create(
      Provider<Context> contextProvider, Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new FcmDataModule_Companion_ProvideRetrofitFactory(contextProvider, retrofitBuilderProvider);
  }

  /**
   * Static so other code holding a Context and builder can call it without providers; a null
   * result from the module becomes a NullPointerException here.
   */
  public static Retrofit provideRetrofit(Context context, Retrofit.Builder retrofitBuilder) {
    return Preconditions.checkNotNullFromProvides(FcmDataModule.Companion.provideRetrofit(context, retrofitBuilder));
  }
}
