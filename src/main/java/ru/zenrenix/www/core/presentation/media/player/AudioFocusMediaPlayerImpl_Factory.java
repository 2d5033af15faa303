/*
 * Builds AudioFocusMediaPlayerImpl objects for Dagger from a single Context dependency. get()
 * reads the provider and passes the Context to newInstance on each call, and create() wraps a
 * Context provider in a new factory.
 */
package ru.zenrenix.www.core.presentation.media.player;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioFocusMediaPlayerImpl_Factory implements Factory<AudioFocusMediaPlayerImpl> {
  private final Provider<Context> contextProvider;

  public AudioFocusMediaPlayerImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioFocusMediaPlayerImpl get() {
    return newInstance(contextProvider.get());
  }

  public static AudioFocusMediaPlayerImpl_Factory create(Provider<Context> contextProvider) {
    return new AudioFocusMediaPlayerImpl_Factory(contextProvider);
  }

  /**
   * Used by get(), and usable directly when a Context is already at hand.
   */
  public static AudioFocusMediaPlayerImpl newInstance(Context context) {
    return new AudioFocusMediaPlayerImpl(context);
  }
}
