package ru.zenrenix.www.core.presentation.media.soundeventprovider

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * The binding of MediaModule's bindSoundEventProvider, installed while MediaModule stays out.
 */
@Module
@InstallIn(SingletonComponent::class)
interface SoundEventProviderModule {

    @Singleton
    @Binds
    fun bindSoundEventProvider(soundEventProviderImpl: SoundEventProviderImpl): SoundEventProvider
}
