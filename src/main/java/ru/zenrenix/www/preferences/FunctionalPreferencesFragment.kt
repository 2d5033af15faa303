/*
 * Builds the functional settings screen. The super call runs first so the preferences exist before
 * any lookup. Each render step then finds one preference by key and, if present, fills its
 * choices, locks it or attaches a summary. Every lookup is null-safe, so a key missing from the
 * layout is skipped without error. Lock states are read once here, so they reflect conditions when
 * the screen is created and do not follow later changes.
 */
package ru.zenrenix.www.preferences

import android.os.Bundle
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import ru.zenrenix.www.R
import ru.zenrenix.www.Storage.Cars.AvailableCarStorage
import ru.zenrenix.www.printer.PrinterEnum

private const val ROUTE_APP = "routeApp"
private const val AUTH_BEFORE_START = "authBeforeStart"
private const val CAR_ID_BEFORE_START = "carIdBeforeStart"
private const val PRINTER_NAME_FOR_TYPE = "printerNameForType"
private const val USE_ZELLO = "use_zello"
private const val DELAY_RESET_GPS = "delayResetGps"

class FunctionalPreferencesFragment : BasePreferenceFragment() {

    override fun getDefaultPreferenceRes(): Int? = R.array.preferences_functional

    override fun getPreferenceScreenRes(): Int = R.xml.preferences_functional

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        super.onCreatePreferences(savedInstanceState, rootKey)

        renderRouteApp()
        renderAuthBeforeStart()
        renderCarIdBeforeStart()
        renderPrinterNameForType()
        renderUseZello()
        renderDelayResetGps()
    }

    private fun renderRouteApp() {
        // Entries and entryValues pair by position, so both arrays must keep the same length and
        // order. The stored value is the string from entryValues: choosing the fourth entry saves
        // "4", not "3".
        findPreference<ListPreference>(ROUTE_APP)?.apply {
            entries = arrayOf(
                getString(R.string.pref_route_app_not_use),
                getString(R.string.pref_route_app_tm_navigate),
                getString(R.string.pref_route_app_city_guide),
                getString(R.string.pref_route_app_yandex_navigate),
                getString(R.string.pref_route_app_google_maps),
                getString(R.string.pref_route_app_waze),
                getString(R.string.pref_route_app_dgis)
            )
            entryValues = arrayOf(
                "0",
                "1",
                "3",
                "4",
                "5",
                "6",
                "7"
            )
        }
    }

    private fun renderAuthBeforeStart() {
        val authBeforeStartPreference = findPreference<SwitchPreferenceCompat>(AUTH_BEFORE_START)
        authBeforeStartPreference?.also {
            // The switch is greyed out whenever the auth_before_start boolean resource is true,
            // and is editable only when it is false.
            authBeforeStartPreference.isEnabled = !resources.getBoolean(R.bool.auth_before_start)
        }
    }

    private fun renderCarIdBeforeStart() {
        findPreference<SwitchPreferenceCompat>(CAR_ID_BEFORE_START)?.apply {
            // Editable only while AvailableCarStorage.useAvailableCars is false when this runs.
            isEnabled = !AvailableCarStorage.useAvailableCars
        }
    }

    private fun renderPrinterNameForType() {
        findPreference<ListPreference>(PRINTER_NAME_FOR_TYPE)?.apply {
            // Both lists come from PrinterEnum, which must return them in matching length and
            // order so each label maps to its stored value.
            entries = PrinterEnum.getEntries(requireContext())
            entryValues = PrinterEnum.getEntryValues()
        }
    }

    private fun renderUseZello() {
        findPreference<SwitchPreferenceCompat>(USE_ZELLO)?.also { useZello ->
            useZello.summaryProvider = Preference.SummaryProvider<SwitchPreferenceCompat> {
                // The provider runs again whenever the summary is refreshed, so the hint shows
                // only while the switch is on. The empty string leaves no visible hint when it is
                // off.
                if (useZello.isChecked) {
                    getString(R.string.pref_use_zello_hint)
                } else {
                    ""
                }
            }
        }
    }

    private fun renderDelayResetGps() {
        findPreference<EditTextPreference>(DELAY_RESET_GPS)?.also { delayResetGpsPreference ->
            delayResetGpsPreference.summaryProvider =
                Preference.SummaryProvider<EditTextPreference> {
                    // Blank text, non-numeric text or a number beyond Int range parses to null and
                    // is shown like 0, as no GPS reset. For example, "15" fills the delay string
                    // with 15.
                    val valueInt = delayResetGpsPreference.text?.toIntOrNull()

                    if (valueInt == null || valueInt == 0)
                        getString(R.string.pref_not_reset_gps_summer)
                    else
                        getString(R.string.pref_delay_reset_gps_summer, valueInt)
                }
            delayResetGpsPreference.setNumberInputType(DigitType.INT)
        }
    }
}
