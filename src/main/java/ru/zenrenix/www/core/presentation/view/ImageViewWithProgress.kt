/*
 * Draws a progress circle on top of an image, with both filling the frame. Callers switch the
 * circle on while an action runs and off after it ends. The long-press flag is only stored here
 * for other code to read.
 */
package ru.zenrenix.www.core.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.annotation.DrawableRes

/** A round button's image with a progress circle over it while its action runs. */
class ImageViewWithProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val image = ImageView(context)
    /**
     * Hidden at first, so the image shows alone.
     */
    private val progress = ProgressBar(context).apply { visibility = GONE }

    /** True: the action needs a long press. */
    var isLongClickEnabled = false
        private set

    init {
        addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Added second, so it draws over the image.
        addView(progress, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setImage(@DrawableRes imageRes: Int) {
        image.setImageResource(imageRes)
    }

    fun setLongClickEnabled(isEnabled: Boolean) {
        isLongClickEnabled = isEnabled
    }

    fun setProgressVisible(isVisible: Boolean) {
        progress.visibility = if (isVisible) VISIBLE else GONE
    }
}
