package ru.zenrenix.www.core.presentation.extensions

import android.os.SystemClock
import android.view.View
import android.view.ViewGroup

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

/** Sets the top margin, in pixels, where the view's layout params have margins. */
fun View.setTopMargin(topMargin: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
        params.topMargin = topMargin
        layoutParams = params
    }
}
