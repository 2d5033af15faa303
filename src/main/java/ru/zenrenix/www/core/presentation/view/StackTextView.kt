/*
 * Keeps at most one coloured status line per type in a vertical list. setValue replaces a type's
 * line, and a "restored" line removes itself after a delay unless a newer line has taken its
 * place. Every change reruns update, which hides the empty view and tells each registered
 * listener.
 */
package ru.zenrenix.www.core.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.zenrenix.www.R
import java.util.EnumMap

/**
 * A stack of state lines, one a type. A lost location or connection stays until it is back; the
 * "restored" line that replaces it goes after RESTORED_SHOW_TIME. The view is gone while the
 * stack is empty, and the update listeners hear of every change.
 */
class StackTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    fun interface UpdateListener {
        fun onUpdate(view: StackTextView)
    }

    /**
     * The EnumMap keeps one line per type, and its values are the views added to this layout.
     */
    private val lines = EnumMap<StackTextViewType, TextView>(StackTextViewType::class.java)
    private val listeners = mutableListOf<UpdateListener>()

    init {
        orientation = VERTICAL
        visibility = GONE
    }

    fun registerUpdateListener(listener: UpdateListener) {
        listeners.add(listener)
    }

    fun setValue(item: StackTextViewItem) {
        // Drops the old line of this type first, so a type never shows twice; the new line goes to
        // the bottom.
        lines.remove(item.type)?.let { removeView(it) }
        val line = TextView(context).apply {
            setText(textOf(item))
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(context, R.color.stack_text))
            setBackgroundResource(if (item.isConnected) R.color.stack_restored else R.color.stack_lost)
        }
        lines[item.type] = line
        addView(line)
        if (item.isConnected) {
            postDelayed({
                // This identity check stops a stale timer from removing a newer line of the same
                // type that replaced this one in the meantime. For example, if "restored" is
                // followed by "lost" within 3000 ms, the lost line stays.
                if (lines[item.type] === line) {
                    lines.remove(item.type)
                    removeView(line)
                    update()
                }
            }, RESTORED_SHOW_TIME)
        }
        update()
    }

    private fun textOf(item: StackTextViewItem): Int = when (item.type) {
        StackTextViewType.LOCATION ->
            if (item.isConnected) R.string.stack_location_restored else R.string.stack_location_lost
        StackTextViewType.NETWORK ->
            if (item.isConnected) R.string.stack_connection_restored else R.string.stack_connection_lost
    }

    private fun update() {
        visibility = if (lines.isEmpty()) GONE else VISIBLE
        listeners.forEach { it.onUpdate(this) }
    }

    private companion object {
        const val RESTORED_SHOW_TIME = 3000L
    }
}
