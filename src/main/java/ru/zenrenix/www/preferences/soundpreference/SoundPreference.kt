/*
 * Stores one sound setting as a single string and edits it through a dialog whose layout holds a
 * radio group. On first attach the stored string is loaded into memory. Assigning `value` updates
 * that copy, persists it and notifies listeners, in that order. Callers may register a hook that
 * receives the radio group whenever the dialog binds it.
 */
package ru.zenrenix.www.preferences.soundpreference

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup

import androidx.preference.DialogPreference
import androidx.preference.PreferenceViewHolder

import ru.zenrenix.www.R

class SoundPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.dialogPreferenceStyle,
    defStyleRes: Int = 0
) : DialogPreference(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * In-memory copy of the persisted string; it stays "" until onSetInitialValue loads it.
     */
    private var state = ""

    var onBindRadioGroupListener: OnBindRadioGroupListener? = null

    /**
     * Wraps a plain Kotlin lambda in the fun interface so callers can pass a block.
     */
    fun setOnBindRadioGroupListener(listener: (RadioGroup) -> Unit) {
        onBindRadioGroupListener = OnBindRadioGroupListener(listener)
    }

    init {
        // With null text the dialog shows no positive button, so a choice is committed only by the
        // dialog fragment's own code.
        positiveButtonText = null
    }

    /**
     * Hides the container that holds the icon view, so the row keeps no empty icon space.
     */
    override fun onBindViewHolder(holder: PreferenceViewHolder?) {
        super.onBindViewHolder(holder)

        (holder?.findViewById(android.R.id.icon)?.parent as? ViewGroup)?.visibility = View.GONE
    }

    override fun onSetInitialValue(defaultValue: Any?) {
        // A non-string default falls back to "".
        state = getPersistedString(defaultValue as? String ?: "")
    }

    override fun onGetDefaultValue(a: TypedArray, index: Int): Any? {
        return a.getString(index)
    }

    var value: String
        get() = state
        set(value) {
            state = value

            // Persist before notifyChanged so a rebinding view reads the new stored value.
            persistString(value)

            notifyChanged()
        }

    override fun getDialogLayoutResource() = R.layout.preference_sound

    fun interface OnBindRadioGroupListener {
        fun onBindRadioGroup(radioGroup: RadioGroup)
    }
}
