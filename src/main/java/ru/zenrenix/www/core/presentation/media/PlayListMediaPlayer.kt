/*
 * Queues media tracks and plays them one at a time through the audio-focus player. Every play
 * method builds a MediaTrack and adds it to the queue; only a track added to an empty queue starts
 * at once. When the player reports a finished track, the listener removes it and starts the new
 * head. Every stop method rebuilds a track from the same input and relies on its equality with the
 * queued one to remove it.
 */
package ru.zenrenix.www.core.presentation.media

import android.content.Context
import android.net.Uri

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import ru.zenrenix.www.ServerSettings
import ru.zenrenix.www.core.presentation.extensions.getResourceUri
import ru.zenrenix.www.core.presentation.media.player.AudioFocusMediaPlayer
import ru.zenrenix.www.core.presentation.media.rule.Currency
import ru.zenrenix.www.core.presentation.media.rule.PricePlayRule
import ru.zenrenix.www.core.presentation.media.soundeventprovider.SoundEventProvider

class PlayListMediaPlayer @Inject constructor(
    @ApplicationContext private val context: Context,
    private val player: AudioFocusMediaPlayer,
    private val soundEventProvider: SoundEventProvider
) : MediaWrapper {

    /**
     * The head of the list is the track being played; the rest wait in order.
     */
    private val playList: MutableList<MediaTrack> = mutableListOf()

    init {
        player.apply {
            setOnFinishMediaTrackListener {
                playList.remove(it)
                // If the finished track was the last one, firstOrNull is null and playback simply
                // ends.
                playList.firstOrNull()?.let { nextPlayList -> play(nextPlayList) }
            }
        }
    }

    override fun playResource(resource: Int) {
        val resourceUri = context.getResourceUri(resource)
        val mediaTrack = MediaTrack(resourceUri = resourceUri)

        addToPlayList(mediaTrack)
    }

    override fun stopResource(resource: Int) {
        val resourceUri = context.getResourceUri(resource)
        val mediaTrack = MediaTrack(resourceUri = resourceUri)

        removeFromPlayList(mediaTrack)
    }

    override fun playUri(uri: Uri) {
        val mediaTrack = MediaTrack(resourceUri = uri)

        addToPlayList(mediaTrack)
    }

    override fun stopUri(uri: Uri) {
        val mediaTrack = MediaTrack(resourceUri = uri)

        removeFromPlayList(mediaTrack)
    }

    /**
     * The currency comes from server settings, and the rule turns the price into a sequence of
     * sound resources. That sequence becomes one track, so the whole spoken price is queued,
     * played and removed as a unit.
     */
    override fun playPrice(price: Double) {
        val currency = Currency.parse(ServerSettings.getCurrencyName())
        val pricePlayerRuleIDs = PricePlayRule(price, currency).soundResources
        val pricePlayList = pricePlayerRuleIDs.map { MediaItem(context.getResourceUri(it)) }
        val mediaTrack = MediaTrack(playList = pricePlayList)

        addToPlayList(mediaTrack)
    }

    override fun stopPrice(price: Double) {
        val currency = Currency.parse(ServerSettings.getCurrencyName())
        // The same price and currency rebuild the same sequence, which is what lets remove find
        // the queued track.
        val pricePlayList = PricePlayRule(price, currency).soundResources.map { MediaItem(context.getResourceUri(it)) }
        val mediaTrack = MediaTrack(playList = pricePlayList)

        removeFromPlayList(mediaTrack)
    }

    override fun playSoundEvent(soundEvent: SoundEvent) {
        val soundEventUri = soundEventProvider.getSoundEventUri(soundEvent)
        val mediaTrack = MediaTrack(resourceUri = soundEventUri)

        addToPlayList(mediaTrack)
    }

    override fun stopSoundEvent(soundEvent: SoundEvent) {
        val soundEventUri = soundEventProvider.getSoundEventUri(soundEvent)
        val mediaTrack = MediaTrack(resourceUri = soundEventUri)

        removeFromPlayList(mediaTrack)
    }

    /**
     * The queue is cleared first, so no waiting track remains after the player stops.
     */
    override fun stop() {
        playList.clear()

        if (player.isPlay()) {
            player.stop()
        }
    }

    private fun addToPlayList(mediaTrack: MediaTrack) {
        // With an empty queue, track A is added and played. With [A] playing, adding B gives [A,
        // B] and B waits, while adding A again changes nothing because duplicates are ignored.
        when {
            playList.isEmpty() -> {
                playList.add(mediaTrack)
                player.play(mediaTrack)
            }

            playList.contains(mediaTrack).not() -> {
                playList.add(mediaTrack)
            }
        }
    }

    private fun removeFromPlayList(mediaTrack: MediaTrack) {
        playList.remove(mediaTrack)

        // Removing a waiting track only drops it from the queue; the player is stopped only when
        // the removed track is the one playing.
        if (player.isPlayMediaTrack(mediaTrack)) {
            player.stop()
        }
    }
}
