/*
 * Reads a content URI's display name and data stream through the ContentResolver of the
 * application context, the only context it holds.
 */
package ru.zenrenix.www.core.presentation.file

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.InputStream
import javax.inject.Inject

class MediaStoreProviderImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : MediaStoreProvider {

    override fun getMediaInfo(mediaType: MediaType, uri: Uri): MediaStoreProvider.MediaInfo {
        // The when is exhaustive over MediaType, so a new media type does not compile until it
        // names its column here.
        val column = when (mediaType) {
            MediaType.AUDIO -> MediaStore.Audio.Media.DISPLAY_NAME
        }
        // A null cursor and an empty result both give a null name; use closes the cursor either
        // way.
        val displayName = context.contentResolver.query(uri, arrayOf(column), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0) else null
        }
        return MediaStoreProvider.MediaInfo(displayName)
    }

    override fun getInputStream(uri: Uri): InputStream =
        requireNotNull(context.contentResolver.openInputStream(uri)) { "No content at $uri" }
}
