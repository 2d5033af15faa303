package ru.zenrenix.www.core.presentation.utils

import java.io.InputStream
import java.io.OutputStream

/** Copies the rest of this stream into output. */
fun InputStream.copyFile(output: OutputStream) {
    copyTo(output)
}
