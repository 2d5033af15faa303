/*
 * Decodes a Base64 string into a file in the cache and returns a FileProvider content Uri for it,
 * or null. createFile tries the external cache directory first. It falls back to the internal
 * cache when external storage is missing or the write there fails.
 */
package ru.zenrenix.www.core.presentation.file

import android.content.Context
import android.net.Uri
import android.util.Base64
import androidx.core.content.FileProvider
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject

class Base64FileProviderImpl @Inject constructor(
    @param:ApplicationContext private val context: Context
) : Base64FileProvider {
    override fun createFile(fileName: String, data: String): Uri? {
        val externalPath = context.externalCacheDir?.path
        var result: Uri? = null
        if (externalPath != null) {
            // fileName is appended with no separator, so it needs a leading "/". For example,
            // "/a.pdf" gives "<cache>/a.pdf", but "a.pdf" gives a sibling "<cache>a.pdf".
            result = createFileByPath(externalPath + fileName, data)
        }

        if (result == null) {
            result = createFileByPath(context.cacheDir.path + fileName, data)
        }

        return result
    }

    private fun createFileByPath(filePath: String, data: String): Uri? {
        // Bad Base64, an I/O error, or a path not covered by the provider's configuration all
        // become null here.
        return runCatching {
            val fos = FileOutputStream(filePath)
            fos.use { it.write(Base64.decode(data, Base64.DEFAULT)) }

            FileProvider.getUriForFile(
                context,
                "${context.packageName}.provider",
                File(filePath)
            )
        }.getOrNull()
    }
}
