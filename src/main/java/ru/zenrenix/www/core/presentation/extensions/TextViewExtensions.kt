package ru.zenrenix.www.core.presentation.extensions

import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.widget.TextView
import androidx.core.text.HtmlCompat
import java.util.regex.Pattern

/** Shows the text as HTML with its links opening on a tap. */
fun TextView.renderLinks(text: String) {
    this.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
    movementMethod = LinkMovementMethod.getInstance()
}

/**
 * Shows a message text; with isClickable, a point sent from the map (R.string.message_coords_formate:
 * "coords <lat> <lon>") opens in a map app on a tap.
 */
fun TextView.renderCoordinate(text: String, isClickable: Boolean) {
    this.text = text
    if (isClickable) {
        Linkify.addLinks(this, Pattern.compile("-?\\d+\\.\\d+ -?\\d+\\.\\d+"), "geo:", null) { match, _ ->
            match.group().replace(' ', ',')
        }
    }
}
