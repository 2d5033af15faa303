/*
 * Builds PlayListMediaPlayer objects for Dagger. Each get() call reads a Context, an
 * AudioFocusMediaPlayer and a SoundEventProvider from the three stored providers and hands them to
 * newInstance, which calls the constructor. create() wraps the providers in a new factory, while
 * newInstance builds a player from values that are already resolved.
 */
package ru.zenrenix.www.core.presentation.media;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.presentation.media.player.AudioFocusMediaPlayer;
import ru.zenrenix.www.core.presentation.media.soundeventprovider.SoundEventProvider;

public final class PlayListMediaPlayer_Factory implements Factory<PlayListMediaPlayer> {
  private final Provider<Context> contextProvider;

  private final Provider<AudioFocusMediaPlayer> playerProvider;

  private final Provider<SoundEventProvider> soundEventProvider;

  public PlayListMediaPlayer_Factory(Provider<Context> contextProvider,
      Provider<AudioFocusMediaPlayer> playerProvider,
      Provider<SoundEventProvider> soundEventProvider) {
    this.contextProvider = contextProvider;
    this.playerProvider = playerProvider;
    this.soundEventProvider = soundEventProvider;
  }

  @Override
  public PlayListMediaPlayer get() {
    // The providers are read again and a new PlayListMediaPlayer is constructed on each call; this
    // factory keeps no instance between calls.
    return newInstance(contextProvider.get(), playerProvider.get(), soundEventProvider.get());
  }

  public static PlayListMediaPlayer_Factory create(Provider<Context> contextProvider,
      Provider<AudioFocusMediaPlayer> playerProvider,
      Provider<SoundEventProvider> soundEventProvider) {
    return new PlayListMediaPlayer_Factory(contextProvider, playerProvider, soundEventProvider);
  }

  public static PlayListMediaPlayer newInstance(Context context, AudioFocusMediaPlayer player,
      SoundEventProvider soundEventProvider) {
    return new PlayListMediaPlayer(context, player, soundEventProvider);
  }
}
