/*
 * Hilt bindings installed in the singleton component that map the media interfaces to
 * implementations. The playlist player serves as MediaWrapper, and SoundEventProviderImpl serves
 * as SoundEventProvider. AudioFocusMediaPlayerImpl is bound twice, once without a qualifier and
 * once under NotificationAudioFocusMediaPlayer.
 */
package ru.zenrenix.www.core.presentation.media

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Qualifier
import javax.inject.Singleton

import ru.zenrenix.www.core.presentation.media.player.AudioFocusMediaPlayer
import ru.zenrenix.www.core.presentation.media.player.AudioFocusMediaPlayerImpl
import ru.zenrenix.www.core.presentation.media.MediaModule.Companion.NotificationAudioFocusMediaPlayer
import ru.zenrenix.www.core.presentation.media.soundeventprovider.SoundEventProvider
import ru.zenrenix.www.core.presentation.media.soundeventprovider.SoundEventProviderImpl

@Module
@InstallIn(SingletonComponent::class)
interface MediaModule {
    @Singleton
    @Binds
    fun bindMediaWrapper(playListMediaPlayer: PlayListMediaPlayer): MediaWrapper

    @Singleton
    @Binds
    fun bindPrimaryAudioFocusMediaPlayer(audioFocusMediaPlayerImpl: AudioFocusMediaPlayerImpl): AudioFocusMediaPlayer

    /**
     * Injection sites annotated with NotificationAudioFocusMediaPlayer receive this binding
     * instead of the unqualified one.
     */
    @Singleton
    @Binds
    @NotificationAudioFocusMediaPlayer
    fun bindNotificationAudioFocusMediaPlayer(audioFocusMediaPlayerImpl: AudioFocusMediaPlayerImpl): AudioFocusMediaPlayer

    @Singleton
    @Binds
    fun bindSoundEventProvider(soundEventProviderImpl: SoundEventProviderImpl): SoundEventProvider

    companion object {
        /**
         * BINARY retention keeps the qualifier in class files for the annotation processor without
         * exposing it to reflection.
         */
        @Qualifier
        @Retention(AnnotationRetention.BINARY)
        annotation class PrimaryAudioFocusMediaPlayer

        @Qualifier
        @Retention(AnnotationRetention.BINARY)
        annotation class NotificationAudioFocusMediaPlayer
    }
}
