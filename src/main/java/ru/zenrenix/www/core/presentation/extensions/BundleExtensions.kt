/*
 * Reads a serialized dialog result, giving null if the key is missing or holds another type.
 */
package ru.zenrenix.www.core.presentation.extensions

import android.os.Bundle

import ru.zenrenix.www.messagedialog.MessageDialogResult

fun Bundle.getDialogResult(keyName: String): MessageDialogResult? {
    return getSerializable(keyName) as? MessageDialogResult
}
