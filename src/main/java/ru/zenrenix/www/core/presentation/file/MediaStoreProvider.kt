package ru.zenrenix.www.core.presentation.file

import android.net.Uri
import java.io.InputStream

/**
 * Reads the media a content URI of the MediaStore points at.
 */
interface MediaStoreProvider {

    fun getMediaInfo(mediaType: MediaType, uri: Uri): MediaInfo

    fun getInputStream(uri: Uri): InputStream

    /** displayName: the file's name, null when the store has none. */
    data class MediaInfo(val displayName: String?)
}
