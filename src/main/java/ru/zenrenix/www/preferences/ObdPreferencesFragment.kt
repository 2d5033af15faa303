/*
 * Sets up the OBD settings screen, which has a switch for using OBD and a protocol list that is
 * enabled only while the switch is on. When the screen is created, the switch is locked if the
 * server's distance-determination settings report isUseOnBoardForTaximeter. After that, the list
 * takes its enabled state from the switch and its choices from the library's protocol enum.
 */
package ru.zenrenix.www.preferences

import android.os.Bundle
import androidx.preference.ListPreference
import androidx.preference.SwitchPreferenceCompat
import com.github.pires.obd.enums.ObdProtocols
import ru.zenrenix.www.R
import ru.zenrenix.www.ServerSettings

private const val OBD_PROTOCOL = "obd_protocol"
private const val USE_OBD = "use_obd"

class ObdPreferencesFragment: BasePreferenceFragment() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        super.onCreatePreferences(savedInstanceState, rootKey)

        renderUseObd()
        renderObdProtocol()
    }

    private fun renderUseObd() {
        findPreference<SwitchPreferenceCompat>(USE_OBD)?.apply {
            isEnabled = !ServerSettings.getDistDetermination().isUseOnBoardForTaximeter

            // The listener runs before the new value is saved, so it reads newValue instead of
            // isChecked. Returning true lets the change persist.
            setOnPreferenceChangeListener { _, newValue ->
                findPreference<ListPreference>(OBD_PROTOCOL)?.isEnabled = newValue as Boolean
                true
            }
        }
    }

    private fun renderObdProtocol() {
        findPreference<ListPreference>(OBD_PROTOCOL)?.let { preference ->
            val usePreference = findPreference<SwitchPreferenceCompat>(USE_OBD)
            // If the switch is absent, the list stays disabled.
            preference.isEnabled = usePreference?.isChecked ?: false

            preference.entries = ObdProtocols.values().map { it.name }.toTypedArray()
            // The enum names are used both as the displayed labels and as the stored values.
            preference.entryValues = preference.entries.copyOf()
        }
    }

    override fun getPreferenceScreenRes() = R.xml.preferences_obd
}
