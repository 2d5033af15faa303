/*
 * A Toolbar that shows its title in its own centered, single-line TextView instead of the built-in
 * title, and colors its text and navigation icon alike. The title view is created and added as a
 * child while properties initialize, before any constructor body runs. Both setTitle overloads and
 * getTitle go through that view. setSupportActionbar wires the up arrow to back navigation, and
 * the action-mode methods share the stored actionMode.
 */
package ru.zenrenix.www.core.presentation.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import ru.zenrenix.www.R

/**
 * A toolbar with the title of the text aligned to the center.
 */
class CenteredToolbar : Toolbar {

    /**
     * Resolved once and reused for the title, the navigation-icon tint and the action-mode title.
     */
    private val textColor = ContextCompat.getColor(context, R.color.icon)

    /**
     * Toolbar.LayoutParams with CENTER gravity keeps this view centered, and a long title is cut
     * to one line ending in an ellipsis.
     */
    private val textTitle = TextView(context).also { textView ->
        textView.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).also { layoutParams ->
            layoutParams.gravity = Gravity.CENTER
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
        textView.setTextColor(textColor)
        textView.setSingleLine()
        textView.ellipsize = TextUtils.TruncateAt.END
        // Placeholder shown until setTitle is called.
        textView.text = "Toolbar title"

        addView(textView)
    }

    private var actionMode: ActionMode? = null

    /**
     * All three constructors do the same thing. Only a navigation icon already present at this
     * point, such as one from XML attributes, gets the SRC_ATOP tint, which paints its shape in
     * textColor. The background drawable is applied afterwards.
     */
    constructor(context: Context) : super(context) {
        if (navigationIcon != null) {
            navigationIcon?.colorFilter =
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    textColor,
                    BlendModeCompat.SRC_ATOP
                )
        }
        background = ContextCompat.getDrawable(context, R.drawable.toolbar_background)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (navigationIcon != null) {
            navigationIcon?.colorFilter =
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    textColor,
                    BlendModeCompat.SRC_ATOP
                )
        }
        background = ContextCompat.getDrawable(context, R.drawable.toolbar_background)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        if (navigationIcon != null) {
            navigationIcon?.colorFilter =
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    textColor,
                    BlendModeCompat.SRC_ATOP
                )
        }
        background = ContextCompat.getDrawable(context, R.drawable.toolbar_background)
    }

    override fun setTitle(title: CharSequence?) {
        textTitle.text = title
    }

    override fun setTitle(resId: Int) {
        textTitle.text = context.getText(resId)
    }

    override fun getTitle(): CharSequence = textTitle.text

    /**
     * Order matters: supportActionBar is null until setSupportActionBar runs, so calling
     * setShowBackButton first would do nothing through the safe call.
     */
    fun setSupportActionbar(activity: AppCompatActivity) {
        activity.setSupportActionBar(this)
        setShowBackButton(activity, true)
        setNavigationClickListener { activity.onBackPressed() }
    }

    fun setShowBackButton(activity: AppCompatActivity, show: Boolean) {
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(show)
    }

    fun setNavigationClickListener(listener: View.OnClickListener) {
        this.setNavigationOnClickListener(listener)
    }

    /**
     * startSupportActionMode can return null, and then actionMode is stored as null and the title
     * and finish calls do nothing. The custom TextView is where setActionModeTitle writes.
     */
    fun startActionMode(activity: AppCompatActivity, callback: ActionMode.Callback) {
        val actionMode = activity.startSupportActionMode(callback)?.apply {
            val textView = TextView(activity).apply {
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)

                setTextColor(textColor)
            }

            customView = textView
        }

        this.actionMode = actionMode
    }

    fun setActionModeTitle(title: String) {
        actionMode?.let {
            // The cast holds for modes started by startActionMode, which installs a TextView as
            // the custom view.
            val textTitleView = it.customView as TextView
            textTitleView.text = title
        }
    }

    fun finishActionMode() {
        actionMode?.finish()
        // Cleared so that later title updates are ignored instead of reaching a finished mode.
        actionMode = null
    }
}
