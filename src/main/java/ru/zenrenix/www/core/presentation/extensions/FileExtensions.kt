/*
 * Deletes a file only when it exists, ignoring delete()'s result.
 */
package ru.zenrenix.www.core.presentation.extensions

import java.io.File

fun File.deleteIfExist() {
    if (exists()) {
        delete()
    }
}
