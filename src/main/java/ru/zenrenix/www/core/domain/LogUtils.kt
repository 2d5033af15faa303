/*
 * Wraps android.util.Log with one fixed tag; a null message is logged as the text "null", because
 * toString is called on it.
 */
package ru.zenrenix.www.core.domain

import android.util.Log

/**
 * The app's log, under one tag.
 */
object LogUtils {

    private const val TAG = "TaxiDriver"

    fun debug(message: String?) {
        Log.d(TAG, message.toString())
    }

    fun information(message: String?) {
        Log.i(TAG, message.toString())
    }

    fun error(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }
}
