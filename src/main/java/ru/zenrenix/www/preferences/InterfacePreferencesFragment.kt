/*
 * Builds the interface settings screen: two two-choice lists, theme and font, where any change
 * restarts the host activity.
 */
package ru.zenrenix.www.preferences

import android.os.Bundle
import androidx.preference.ListPreference
import androidx.preference.Preference
import ru.zenrenix.www.R

private const val THEME = "theme"
private const val FONT = "font"

class InterfacePreferencesFragment : BasePreferenceFragment() {

    override fun getDefaultPreferenceRes(): Int? = R.array.preferences_interface

    override fun getPreferenceScreenRes(): Int = R.xml.preferences_interface

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        super.onCreatePreferences(savedInstanceState, rootKey)

        renderTheme()
        renderFont()
    }

    private fun renderTheme() {
        findPreference<ListPreference>(THEME)?.apply {
            // Labels map by position to the stored values, so the first label saves "0" and the
            // second saves "1". Keep both arrays aligned.
            entries = arrayOf(
                requireContext().getString(R.string.pref_theme_light),
                requireContext().getString(R.string.pref_theme_dark)
            )
            entryValues = arrayOf(
                "0",
                "1"
            )
            // Returning true accepts the new value so it is saved. recreate() then rebuilds the
            // activity, so its screens are drawn again under the changed choice.
            onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { _, _ ->
                    requireActivity().recreate()
                    true
                }
        }
    }

    private fun renderFont() {
        findPreference<ListPreference>(FONT)?.apply {
            entries = arrayOf(
                requireContext().getString(R.string.pref_font_norm),
                requireContext().getString(R.string.pref_font_big)
            )
            entryValues = arrayOf(
                "0",
                "1"
            )
            // Same restart as the theme list, so a font change also rebuilds the whole activity
            // and this screen with it.
            onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { _, _ ->
                    requireActivity().recreate()
                    true
                }
        }
    }
}
