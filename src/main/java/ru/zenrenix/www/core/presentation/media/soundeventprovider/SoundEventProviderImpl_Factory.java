/*
 * Builds SoundEventProviderImpl instances for Dagger. Each get() asks the held provider for a
 * Context and passes it to newInstance, which callers that already hold a Context can also use
 * directly.
 */
package ru.zenrenix.www.core.presentation.media.soundeventprovider;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SoundEventProviderImpl_Factory implements Factory<SoundEventProviderImpl> {
  private final Provider<Context> contextProvider;

  public SoundEventProviderImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SoundEventProviderImpl get() {
    // Each call constructs a new object; whether the Context is shared between them is up to the
    // provider.
    return newInstance(contextProvider.get());
  }

  public static SoundEventProviderImpl_Factory create(Provider<Context> contextProvider) {
    return new SoundEventProviderImpl_Factory(contextProvider);
  }

  public static SoundEventProviderImpl newInstance(Context context) {
    return new SoundEventProviderImpl(context);
  }
}
