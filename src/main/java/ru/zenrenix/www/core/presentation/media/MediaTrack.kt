package ru.zenrenix.www.core.presentation.media

import android.net.Uri

/** One sound of a track. */
data class MediaItem(val uri: Uri)

/** What the player plays at once: one sound, or a list of them back to back (a spoken price). */
data class MediaTrack(val resourceUri: Uri? = null, val playList: List<MediaItem> = emptyList()) {

    val items: List<MediaItem>
        get() = resourceUri?.let { listOf(MediaItem(it)) } ?: playList
}
