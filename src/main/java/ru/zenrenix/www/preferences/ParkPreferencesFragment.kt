/*
 * Configures the park layout settings screen so that the row and column counts for portrait and
 * landscape accept only integer input. Each of the four keys goes through setInputType.
 */
package ru.zenrenix.www.preferences

import android.os.Bundle
import androidx.preference.EditTextPreference
import ru.zenrenix.www.R

private const val LAND_PARK_COLS = "landParkCols"
private const val LAND_PARK_ROWS = "landParkRows"
private const val PORT_PARK_COLS = "portParkCols"
private const val PORT_PARK_ROWS = "portParkRows"

class ParkPreferencesFragment: BasePreferenceFragment() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        super.onCreatePreferences(savedInstanceState, rootKey)

        setInputType(PORT_PARK_ROWS)
        setInputType(PORT_PARK_COLS)
        setInputType(LAND_PARK_ROWS)
        setInputType(LAND_PARK_COLS)
    }

    private fun setInputType(key: String) {
        // If a key is not on the inflated screen, it is skipped without error.
        findPreference<EditTextPreference>(key)?.let { preference ->
            preference.setNumberInputType(DigitType.INT)
        }
    }

    override fun getPreferenceScreenRes() = R.xml.preferences_park
}
