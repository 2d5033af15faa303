/*
 * Builds the main settings screen. The app updater entry becomes a version label, and tapping it
 * hands off to Utils.openMarket.
 */
package ru.zenrenix.www.preferences

import android.os.Bundle
import androidx.preference.Preference
import ru.zenrenix.www.R
import ru.zenrenix.www.utils.Utils

private const val APP_UPDATER = "appUpdater"

class MainPreferencesFragment : BasePreferenceFragment() {

    override fun getDefaultPreferenceRes(): Int? = R.array.preferences_main

    override fun getPreferenceScreenRes(): Int = R.xml.preferences_main

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        super.onCreatePreferences(savedInstanceState, rootKey)

        renderAppUpdated()
    }

    private fun renderAppUpdated() {
        findPreference<Preference>(APP_UPDATER)?.apply {
            // Joins the two string resources with a single space.
            summary =
                getString(R.string.current_version) + " " + getString(R.string.app_version)
            setOnPreferenceClickListener {
                Utils.openMarket(requireActivity())
                // Returning true marks the click as handled.
                true
            }
        }
    }
}
