package ru.zenrenix.www.core.presentation.extensions

import android.os.SystemClock
import android.view.View

private const val THROTTLE_CLICK_INTERVAL_MS = 500L

/**
 * A click that comes within THROTTLE_CLICK_INTERVAL_MS of the last handled one is dropped.
 */
fun View.setThrottleClickListener(onClick: (View) -> Unit) {
    var lastClickTime = -THROTTLE_CLICK_INTERVAL_MS
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime >= THROTTLE_CLICK_INTERVAL_MS) {
            lastClickTime = now
            onClick(view)
        }
    }
}
