/*
 * Resolves which sound Uri to play for a SoundEvent by checking three sources in a fixed order. A
 * stored preference for the event comes first. Without one, the sound settings from SoundNetwork
 * are read, and a matching entry points to a downloaded file in the app's files directory. With no
 * matching entry, the event's bundled raw resource is used, or Uri.EMPTY when the event has none.
 */
package ru.zenrenix.www.core.presentation.media.soundeventprovider

import android.content.Context
import android.net.Uri

import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.File

import javax.inject.Inject

import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.Preferences
import ru.zenrenix.www.R
import ru.zenrenix.www.core.data.network.sound.SoundNetwork
import ru.zenrenix.www.core.presentation.extensions.getResourceUri
import ru.zenrenix.www.core.presentation.media.SoundEvent

class SoundEventProviderImpl @Inject constructor(@ApplicationContext private val context: Context) : SoundEventProvider {
    /**
     * Taken once from the Network singleton when the provider is constructed, and shared by every
     * later lookup.
     */
    private val soundNetwork: SoundNetwork = Network.getInstance().soundNetwork

    override fun getSoundEventUri(soundEvent: SoundEvent): Uri {
        // The check for a custom sound is first made via the base Android sound selection
        val soundPreferenceUri = getPreferenceContentUri(soundEvent)
        // "-" means the user chose silence: Uri.EMPTY is returned, and neither the network
        // settings nor the default sound are consulted.
        if (soundPreferenceUri == "-") return Uri.EMPTY
        // Every occurrence of "ringtone/" is removed before parsing, so "a/ringtone/b" becomes
        // "a/b".
        if (soundPreferenceUri.isNotEmpty()) return Uri.parse(soundPreferenceUri.replace("ringtone/", ""))

        // blockingFirst blocks the calling thread until the observable emits, and throws if it
        // completes without emitting.
        val soundSettingsResponse = soundNetwork.observeSoundSettings().blockingFirst()

        // Only the first entry with this event's id is used, so later duplicates are ignored.
        val response = soundSettingsResponse.firstOrNull { it.soundEventId == soundEvent.id }

        // If the user hasn't explicitly selected a custom sound, then the default sound is returned
        if (response == null) {
            val defaultSound = getRawResource(soundEvent)

            return defaultSound?.let { context.getResourceUri(it) } ?: Uri.EMPTY
        }

        // For example, soundId 7 gives "<filesDir>/7.s".
        val fileName = context.filesDir.path + "/" + response.soundId + ".s"

        return Uri.fromFile(File(fileName))
    }

    /**
     * PRIZE_ORDER has no preference and maps to null, which orEmpty turns into "". The caller then
     * goes on to the network settings.
     */
    private fun getPreferenceContentUri(soundEvent: SoundEvent): String {
        when (soundEvent) {
            SoundEvent.PRIZE_ORDER -> null
            SoundEvent.MESSAGE -> Preferences.getMessageSound()
            SoundEvent.INCOMING_ORDER -> Preferences.getOrderSound()
            SoundEvent.FREE_ORDER -> Preferences.getFreeOrderSound()
            SoundEvent.REFUSE_ORDER -> Preferences.getRefuseSound()
            SoundEvent.INTERNAL_MESSAGE -> Preferences.getIntMessageSound()
            SoundEvent.NEW_LOCATION -> Preferences.getNewLocationSound()
            SoundEvent.LOSE_LOCATION -> Preferences.getLoseLocationSound()
            SoundEvent.DISCONNECT -> Preferences.getDisconnectSound()
            SoundEvent.ALARM -> Preferences.getAlertSound()
        }.let { preferenceContentUri ->
            return preferenceContentUri.orEmpty()
        }
    }

    /**
     * ALARM has no bundled sound, so without a network entry its Uri is Uri.EMPTY.
     */
    private fun getRawResource(soundEvent: SoundEvent): Int? = when (soundEvent) {
        SoundEvent.PRIZE_ORDER -> R.raw.event_prize_order
        SoundEvent.MESSAGE -> R.raw.event_message
        SoundEvent.INCOMING_ORDER -> R.raw.event_incoming_order
        SoundEvent.FREE_ORDER -> R.raw.event_free_order
        SoundEvent.REFUSE_ORDER -> R.raw.event_refuse_order
        SoundEvent.INTERNAL_MESSAGE -> R.raw.event_internal_message
        SoundEvent.NEW_LOCATION -> R.raw.event_new_location
        SoundEvent.LOSE_LOCATION -> R.raw.event_lose_location
        SoundEvent.DISCONNECT -> R.raw.event_disconnect
        SoundEvent.ALARM -> null
    }
}
