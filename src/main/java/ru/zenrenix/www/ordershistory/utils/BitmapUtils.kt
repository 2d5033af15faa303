/*
 * Builds tinted copies of drawable resources, which the orders list's rows use for their icons.
 * mutate detaches the drawable's state from others loaded from the same resource, so the tint
 * stays on this one. A resource that fails to load gives null.
 */
package ru.zenrenix.www.ordershistory.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

object BitmapUtils {

    /** The drawable tinted with the colour, a copy of its own. */
    fun getDrawableTintColored(context: Context, @DrawableRes drawable: Int, @ColorRes color: Int): Drawable? =
        AppCompatResources.getDrawable(context, drawable)?.mutate()?.let { icon ->
            DrawableCompat.wrap(icon).also { DrawableCompat.setTint(it, ContextCompat.getColor(context, color)) }
        }
}
