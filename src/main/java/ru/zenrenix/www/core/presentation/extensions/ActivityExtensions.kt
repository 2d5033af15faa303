package ru.zenrenix.www.core.presentation.extensions

import android.app.Activity
import android.view.Gravity
import android.widget.Toast

/** A long notice in the middle of the screen, moved down by [yOffset] pixels. */
fun Activity.showCustomToastLong(text: String, yOffset: Int) {
    Toast.makeText(this, text, Toast.LENGTH_LONG).apply {
        setGravity(Gravity.CENTER, 0, yOffset)
        show()
    }
}
