/*
 * Sets up the navigator settings screen's map-type list with three fixed choices. When a custom
 * tile host is configured and the resource flag allows custom tiles before authorization, the list
 * is disabled and its summary shows the custom label.
 */
package ru.zenrenix.www.preferences

import android.os.Bundle
import androidx.preference.ListPreference
import androidx.preference.Preference
import ru.zenrenix.www.R

private const val MAP_TYPE = "mapType"

class TmNavigatorPreferencesFragment : BasePreferenceFragment() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        super.onCreatePreferences(savedInstanceState, rootKey)

        renderMapType()
    }

    private fun renderMapType() {
        findPreference<ListPreference>(MAP_TYPE)?.let { preference ->

            val customTileHost = getString(R.string.custom_tile_host)
            // This is true only when both the host string is non-empty and the boolean resource is
            // set.
            val hideTileServer =
                customTileHost.isNotEmpty() && resources.getBoolean(R.bool.use_custom_tile_before_auth)

            preference.apply {
                entries = arrayOf(
                    getString(R.string.nav_mapnik),
                    getString(R.string.nav_google),
                    getString(R.string.nav_str_yandex)
                )
                // The first two stored values match their labels. The third label comes from
                // nav_str_yandex, while its stored value comes from nav_yandex.
                entryValues = arrayOf(
                    getString(R.string.nav_mapnik),
                    getString(R.string.nav_google),
                    getString(R.string.nav_yandex)
                )

                isEnabled = !hideTileServer

                // While tiles are hidden, the summary ignores the stored choice. Otherwise it
                // shows the stored value, not the entry label.
                summaryProvider = Preference.SummaryProvider<ListPreference> {
                    if (hideTileServer) {
                        getString(R.string.nav_str_custom)
                    } else {
                        it.value
                    }
                }
            }
        }
    }

    override fun getPreferenceScreenRes() = R.xml.preferences_tm_navigator
}
