/*
 * Static wrappers over android.util.Log that put every message under one tag.
 */
package ru.zenrenix.www.utils;

import android.util.Log;

/**
 * The legacy screens' log, under the same tag as {@link ru.zenrenix.www.core.domain.LogUtils}.
 */
public class Logger {

    private static final String TAG = "TaxiDriver";

    public static void error(Throwable throwable) {
        // A throwable with no message is logged with the text "null".
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void warning(String message) {
        Log.w(TAG, message);
    }
}
