package ru.zenrenix.www.core.presentation.media

import android.content.Context
import android.media.RingtoneManager
import android.net.Uri

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Inject
import javax.inject.Singleton

import ru.zenrenix.www.core.presentation.media.soundeventprovider.SoundEventProvider

/**
 * Plays an event's sound (SoundEventProvider's choice) as a ringtone, while PlayListMediaPlayer,
 * MediaModule's MediaWrapper, stays out of the build with its price recordings.
 */
@Singleton
class RingtoneMediaWrapper @Inject constructor(
    @ApplicationContext private val context: Context,
    private val soundEventProvider: SoundEventProvider
) : MediaWrapper {

    override fun playSoundEvent(soundEvent: SoundEvent) {
        val uri = soundEventProvider.getSoundEventUri(soundEvent)
        // Uri.EMPTY: the driver turned the sound off.
        if (uri != Uri.EMPTY) {
            RingtoneManager.getRingtone(context, uri)?.play()
        }
    }
}

@Module
@InstallIn(SingletonComponent::class)
interface RingtoneMediaWrapperModule {

    @Binds
    fun bindMediaWrapper(ringtoneMediaWrapper: RingtoneMediaWrapper): MediaWrapper
}
