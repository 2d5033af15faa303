/*
 * Builds the common settings screen. The base class first inflates preferences_common and hides
 * the keys missing from its array. Then each render step looks up one preference by key and, if it
 * exists, fills an empty value from string resources, narrows visibility by boolean resource
 * flags, and sets summaries and input limits. A password change is passed to
 * Preferences.setPassword, and the car id is disabled when AvailableCarStorage.useAvailableCars is
 * set. A language change notifies the application through OnLocaleChangeListener and then
 * recreates the activity.
 */
package ru.zenrenix.www.preferences

import android.app.Application
import android.os.Bundle
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.zenrenix.www.OnLocaleChangeListener
import ru.zenrenix.www.Preferences
import ru.zenrenix.www.R
import ru.zenrenix.www.Storage.Cars.AvailableCarStorage

/**
 * These keys must match the keys in the screen XML: findPreference returns null for a missing key,
 * and that render step then does nothing.
 */
private const val ADDRESS = "address"
private const val PORT = "port"
private const val ADDRESS_2 = "address_2"
private const val PORT_2 = "port_2"
private const val MINUTE_FOR_RECONNECT = "minute_for_reconnect"
private const val LOGIN = "login"
private const val PASSWORD = "password"
private const val CAR_ID = "carid"
private const val LANGUAGE = "lang"

@Suppress("DEPRECATION")
@AndroidEntryPoint(BasePreferenceFragment::class)
class CommonPreferencesFragment : Hilt_CommonPreferencesFragment() {

    @Inject
    lateinit var application: Application

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // super must run first, because the render steps need the inflated screen and read
        // isVisible as the key filter left it.
        super.onCreatePreferences(savedInstanceState, rootKey)

        renderAddress()
        renderPort()
        renderAddress2()
        renderPort2()
        renderMinuteForReconnect()
        renderLogin()
        renderPassword()
        renderCarId()
        renderLanguage()
    }

    override fun getDefaultPreferenceRes(): Int? = R.array.preferences_common

    override fun getPreferenceScreenRes(): Int = R.xml.preferences_common

    private fun renderAddress() {
        findPreference<EditTextPreference>(ADDRESS)?.let {

            // The resource default is written only when the stored text is empty, so a value the
            // user entered is kept.
            if (it.text.isEmpty()) it.text = resources.getString(R.string.address)
            // Combining with the current isVisible keeps a preference that the key array hid
            // hidden, even when the resource flag is true.
            it.isVisible = it.isVisible && resources.getBoolean(R.bool.is_available_address)
        }
    }

    private fun renderPort() {
        findPreference<EditTextPreference>(PORT)?.let {

            if (it.text.isEmpty()) it.text = resources.getString(R.string.port)
            it.isVisible = it.isVisible && resources.getBoolean(R.bool.is_available_port)

            setNumberInputType(it, DigitType.INT)
        }
    }

    private fun renderAddress2() {
        findPreference<EditTextPreference>(ADDRESS_2)?.let {

            if (it.text.isEmpty()) it.text = resources.getString(R.string.address_2)
            // The second address shows only when the key filter allows it, address fields are
            // available and double settings are enabled.
            it.isVisible = it.isVisible
                    && resources.getBoolean(R.bool.is_available_address)
                    && resources.getBoolean(R.bool.is_available_double_settings)
        }
    }

    private fun renderPort2() {
        findPreference<EditTextPreference>(PORT_2)?.let {

            if (it.text.isEmpty()) it.text = resources.getString(R.string.port_2)
            it.isVisible = it.isVisible
                    && resources.getBoolean(R.bool.is_available_port)
                    && resources.getBoolean(R.bool.is_available_double_settings)

            setNumberInputType(it, DigitType.INT)
        }
    }

    private fun renderMinuteForReconnect() {
        findPreference<EditTextPreference>(MINUTE_FOR_RECONNECT)?.let {

            if (it.text.isEmpty()) it.text = resources.getString(R.string.minute_for_reconnect)
            it.isVisible = it.isVisible && resources.getBoolean(R.bool.is_available_double_settings)

            // An empty or zero value means no reconnect
            it.summaryProvider = Preference.SummaryProvider<EditTextPreference> { _ ->
                val minuteForReconnectInt = it.text?.toIntOrNull()

                // The summary is worked out each time it is shown: "15" gives the minutes summary
                // with 15, while "", "0", "00" or text that does not parse gives the no-reconnect
                // text.
                if (minuteForReconnectInt == null || minuteForReconnectInt == 0) {
                    getString(R.string.pref_not_reconnect)
                } else {
                    getString(R.string.pref_minute_for_reconnect_summer, minuteForReconnectInt)
                }
            }

            setNumberInputType(it, DigitType.INT)
        }
    }

    private fun renderLogin() {
        findPreference<EditTextPreference>(LOGIN)?.let {
            setNumberInputType(it, DigitType.INT)
        }
    }

    private fun renderPassword() {
        findPreference<EditTextPreference>(PASSWORD)?.let {

            // The summary only says whether a password is set and never shows the value itself.
            it.summaryProvider = Preference.SummaryProvider<EditTextPreference> { _ ->
                if (it.text.isNullOrEmpty()) getString(R.string.s_password_is_empty)
                else getString(R.string.s_password_is_entered)
            }

            setPasswordInputType(it)

            // The new value is also passed to Preferences.setPassword, and returning true lets the
            // preference store it as usual.
            it.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                Preferences.setPassword(newValue.toString(), false)
                true
            }
        }
    }

    private fun renderCarId() {
        findPreference<EditTextPreference>(CAR_ID)?.let {
            // The car id can be edited only while the available-cars list is not in use.
            it.isEnabled = AvailableCarStorage.useAvailableCars.not()
            setNumberInputType(it, DigitType.INT)
        }
    }

    private fun renderLanguage() {
        findPreference<ListPreference>(LANGUAGE)?.let {

            // Keys are the localized display names and values are the locale codes; mapOf keeps
            // insertion order, so entries and entryValues line up. If two display strings were
            // equal, the later pair would replace the earlier one and that language would drop out
            // of the list.
            val languages = mapOf(
                getString(R.string.entries_lang_default) to "default",
                getString(R.string.entries_lang_en) to "en",
                getString(R.string.entries_lang_ru) to "ru",
                getString(R.string.entries_lang_az) to "az",
                getString(R.string.entries_lang_de) to "de",
                getString(R.string.entries_lang_lt) to "lt",
                getString(R.string.entries_lang_lv) to "lv",
                getString(R.string.entries_lang_et) to "et",
                getString(R.string.entries_lang_ar) to "ar",
                getString(R.string.entries_lang_sr) to "sr",
                getString(R.string.entries_lang_uk) to "uk",
                getString(R.string.entries_lang_ka) to "ka",
                getString(R.string.entries_lang_hy) to "hy",
                getString(R.string.entries_lang_kok) to "kok",
                getString(R.string.entries_lang_th) to "th",
                getString(R.string.entries_lang_cs) to "cs",
                getString(R.string.entries_lang_pl) to "pl",
                getString(R.string.entries_lang_uz) to "uz",
                getString(R.string.entries_lang_tg) to "tg",
                getString(R.string.entries_lang_bs) to "bs",
                getString(R.string.entries_lang_es) to "es",
                getString(R.string.entries_lang_hr) to "hr",
                getString(R.string.entries_lang_fr) to "fr",
            )

            it.entries = languages.keys.toTypedArray()
            it.entryValues = languages.values.toTypedArray()

            // When nothing is selected, the value falls back to "default", the first entry.
            if (it.value.isEmpty()) {
                it.value = "default"
            }

            // Apply the new locale and rebuild the screen
            it.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, locale ->
                val listener = application as? OnLocaleChangeListener
                // If the application does not implement OnLocaleChangeListener, no listener is
                // told of the change, but the activity is still recreated.
                listener?.onLocaleChanged(locale.toString())
                // Recreating rebuilds the activity so that its resources load again, and returning
                // true lets the new code be saved.
                requireActivity().recreate()
                true
            }
        }
    }
}
