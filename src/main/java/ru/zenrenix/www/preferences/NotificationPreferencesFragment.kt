/*
 * Builds the notification settings screen, where the free-order message period field gets a
 * summary derived from its value.
 */
package ru.zenrenix.www.preferences

import android.os.Bundle
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import ru.zenrenix.www.R

private const val FREE_ORDER_SHOW_MESSAGE_PERIOD = "freeOrderShowMessagePeriod"

class NotificationPreferencesFragment : BasePreferenceFragment() {

    override fun getDefaultPreferenceRes(): Int? = R.array.preferences_notification

    override fun getPreferenceScreenRes(): Int = R.xml.preferences_notification

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        super.onCreatePreferences(savedInstanceState, rootKey)

        renderFreeOrderShowMessagePeriod()
    }

    private fun renderFreeOrderShowMessagePeriod() {
        findPreference<EditTextPreference>(FREE_ORDER_SHOW_MESSAGE_PERIOD)?.also { freeOrderShowMessagePeriodPreference ->
            freeOrderShowMessagePeriodPreference.summaryProvider =
                Preference.SummaryProvider<EditTextPreference> {
                    // Null or -1 means no notification, and 0 means show all. Any other number is
                    // shown as seconds: "30" gives the show text, then 30, then the seconds unit.
                    // Other negatives, such as -5, also fall into that last branch.
                    val valueInt = freeOrderShowMessagePeriodPreference.text?.toIntOrNull()

                    when {
                        (valueInt == null || valueInt == -1) -> getString(R.string.pref_not_notify)
                        (valueInt == 0) -> "${getString(R.string.pref_show)} ${getString(R.string.pref_show_all)}"
                        else -> "${getString(R.string.pref_show)} $valueInt ${getString(R.string.s_sec)}"
                    }
                }
            // Signed input is needed so that -1 can be typed.
            freeOrderShowMessagePeriodPreference.setNumberInputType(DigitType.SIGNED)
        }
    }
}
