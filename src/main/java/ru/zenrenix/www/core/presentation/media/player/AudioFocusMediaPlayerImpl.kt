package ru.zenrenix.www.core.presentation.media.player

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import javax.inject.Inject
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.media.MediaTrack

/**
 * Android's MediaPlayer over the items of a track, one after another, with the audio focus held
 * (others duck) from the track's start to its end. An item that cannot be played is skipped.
 */
class AudioFocusMediaPlayerImpl @Inject constructor(private val context: Context) : AudioFocusMediaPlayer {

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    private var onFinish: (MediaTrack) -> Unit = {}

    private var mediaPlayer: MediaPlayer? = null

    private var track: MediaTrack? = null

    override fun setOnFinishMediaTrackListener(listener: (MediaTrack) -> Unit) {
        onFinish = listener
    }

    override fun play(mediaTrack: MediaTrack) {
        stop()
        track = mediaTrack
        @Suppress("DEPRECATION")
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
        playItem(mediaTrack, 0)
    }

    override fun isPlay(): Boolean = track != null

    override fun isPlayMediaTrack(mediaTrack: MediaTrack): Boolean = track == mediaTrack

    override fun stop() {
        release()
        track = null
    }

    private fun playItem(mediaTrack: MediaTrack, index: Int) {
        release()
        if (track != mediaTrack) return
        val items = mediaTrack.items
        if (index >= items.size) {
            finish(mediaTrack)
            return
        }
        val uri = items[index].uri
        if (uri == Uri.EMPTY) {
            playItem(mediaTrack, index + 1)
            return
        }
        try {
            mediaPlayer = MediaPlayer().apply {
                setDataSource(context, uri)
                setOnCompletionListener { playItem(mediaTrack, index + 1) }
                prepare()
                start()
            }
        } catch (e: Exception) {
            LogUtils.error(e)
            playItem(mediaTrack, index + 1)
        }
    }

    private fun finish(mediaTrack: MediaTrack) {
        track = null
        @Suppress("DEPRECATION")
        audioManager.abandonAudioFocus(null)
        onFinish(mediaTrack)
    }

    private fun release() {
        mediaPlayer?.release()
        mediaPlayer = null
    }
}
