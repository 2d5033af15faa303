package ru.zenrenix.www.core.presentation.file

import android.net.Uri

/** Writes Base64 data into a file of the app's cache and gives the file's content Uri (null: it failed). */
interface Base64FileProvider {

    fun createFile(fileName: String, data: String): Uri?
}
