package ru.zenrenix.www.core.presentation.media.player

import ru.zenrenix.www.core.presentation.media.MediaTrack

/** Plays one track at a time while it holds the audio focus. */
interface AudioFocusMediaPlayer {

    fun setOnFinishMediaTrackListener(listener: (MediaTrack) -> Unit)

    fun play(mediaTrack: MediaTrack)

    fun isPlay(): Boolean

    fun isPlayMediaTrack(mediaTrack: MediaTrack): Boolean

    fun stop()
}
