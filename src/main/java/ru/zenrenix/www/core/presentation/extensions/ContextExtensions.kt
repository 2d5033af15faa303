package ru.zenrenix.www.core.presentation.extensions

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import java.io.File
import java.security.MessageDigest
import android.widget.Toast
import androidx.annotation.StringRes
import kotlin.math.roundToInt

/** The android.resource:// address of one of the app's resources, e.g. a bundled sound. */
fun Context.getResourceUri(resId: Int): Uri =
    Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/$resId")

/** The app's own files (filesDir) of this extension. */
fun Context.getFiles(extension: String): List<File> =
    filesDir.listFiles { file -> file.extension == extension }?.toList().orEmpty()

/** The MD5 hash of one of the app's own files, in hex. */
fun Context.getFileHash(name: String): String =
    MessageDigest.getInstance("MD5").digest(getFileStreamPath(name).readBytes()).joinToString("") { "%02x".format(it) }

/** Writes one of the app's own files anew. */
fun Context.saveFile(name: String, data: ByteArray) {
    openFileOutput(name, Context.MODE_PRIVATE).use { it.write(data) }
}

fun Context.showToast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, message, duration).show()
}

fun Context.showToast(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, resId, duration).show()
}

/** A size in dp as whole pixels of this screen. */
fun Context.dpToPixel(dp: Int): Int = (dp * resources.displayMetrics.density).roundToInt()
