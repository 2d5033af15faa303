/*
 * Serves as the base for preference screens: a subclass supplies the XML screen resource and, if
 * it wants, a string-array resource of keys that stay visible. onCreatePreferences inflates the
 * screen and then applies that visibility filter. onViewCreated copies the screen title into the
 * support action bar when the host is an AppCompatActivity. The companion helpers limit
 * EditTextPreference input to digit sets by installing a bind listener, so they take effect each
 * time the edit dialog binds its text field.
 */
package ru.zenrenix.www.preferences

import android.os.Bundle
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.View
import androidx.annotation.XmlRes
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.EditTextPreference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.get

@Suppress("DEPRECATION")
abstract class BasePreferenceFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(getPreferenceScreenRes(), rootKey)
        // This runs after inflation because it reads preferenceScreen, so subclasses that call
        // super first can narrow visibility further.
        renderPreferencesVisibility()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title comes from the inflated screen, which exists by now because
        // onCreatePreferences has already run.
        if (activity is AppCompatActivity) {
            (activity as AppCompatActivity).supportActionBar?.title = preferenceScreen.title
        }
    }

    // Only the preferences whose keys are listed in the default resource array stay visible
    private fun renderPreferencesVisibility() {
        // With no key array, nothing changes and every preference stays as the XML declares it.
        getDefaultPreferenceRes()?.let { preferenceRes ->
            val listKeys = context?.resources?.getStringArray(preferenceRes)

            // Only direct children of the screen are checked, so a preference inside a category
            // follows the category's own key.
            if (listKeys != null) {
                (0 until preferenceScreen.preferenceCount).forEach { index ->
                    val preference = preferenceScreen[index]
                    // A preference with no key, or with a key absent from the array, is hidden.
                    preference.isVisible = listKeys.contains(preference.key)
                }
            }
        }
    }

    open fun getDefaultPreferenceRes(): Int? = null

    @XmlRes
    abstract fun getPreferenceScreenRes(): Int

    /**
     * value lists the characters that DigitsKeyListener accepts: DECIMAL adds '.' and SIGNED adds
     * '-'.
     */
    enum class DigitType(val value: String) {
        INT("0123456789"),
        DECIMAL("0123456789."),
        SIGNED("0123456789-")
    }

    companion object {

        /**
         * JvmName keeps this extension from clashing on the JVM with the overload below, which has
         * the same (EditTextPreference, DigitType) signature.
         */
        @JvmName("setNumberInputTypeOf")
        fun EditTextPreference.setNumberInputType(digitType: DigitType) = setNumberInputType(this, digitType)

        fun setNumberInputType(editTextPreference: EditTextPreference, digitType:DigitType) {

            val inputType = when(digitType) {
                DigitType.INT -> {
                    InputType.TYPE_CLASS_NUMBER
                }
                DigitType.DECIMAL -> {
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                }
                DigitType.SIGNED -> {
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
                }
            }

            // The bind listener replaces any earlier one on this preference. inputType picks the
            // keyboard, and the key listener filters the characters that are actually accepted.
            editTextPreference.setOnBindEditTextListener { editText ->
                editText.inputType = inputType
                editText.keyListener = DigitsKeyListener.getInstance(digitType.value)

                editText.text?.let {
                    // This puts the cursor after the existing text, for example at position 4 for
                    // "8080".
                    editText.setSelection(it.length)
                }
            }
        }

        // Numeric password: digits only, input masked
        fun setPasswordInputType(editTextPreference: EditTextPreference) {
            editTextPreference.setOnBindEditTextListener { editText ->
                editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
                // The number-password variation masks the typed digits, and the INT digit set
                // limits input to 0 through 9.
                editText.keyListener = DigitsKeyListener.getInstance(DigitType.INT.value)

                editText.text?.let {
                    editText.setSelection(it.length)
                }
            }
        }
    }
}
