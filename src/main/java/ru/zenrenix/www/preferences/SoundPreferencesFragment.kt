/*
 * Sets up the sound settings screen. Each sound key gets a summary that turns stored codes into
 * readable text, and the disconnect delay gets numeric input with its own summary. Dividers are
 * suppressed by overriding both divider setters. Sound preferences open a custom dialog fragment
 * instead of the default preference dialog.
 */
package ru.zenrenix.www.preferences

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import ru.zenrenix.www.R
import ru.zenrenix.www.preferences.soundpreference.SoundPreference
import ru.zenrenix.www.preferences.soundpreference.SoundPreferenceDialogFragment

private const val DISCONNECT_SOUND = "disconnectSound"
private const val DISCONNECT_SOUND_DELAY = "disconnectSoundDelay"
private const val FREE_ORDER_SOUND = "freeOrderSound"
private const val INT_MESSAGE_SOUND = "intMessageSound"
private const val LOSE_LOCATION_SOUND = "loseLocationSound"
private const val MESSAGE_SOUND = "messageSound"
private const val NEW_LOCATION_SOUND = "newLocationSound"
private const val ORDER_SOUND = "orderSound"
private const val REFUSE_SOUND = "refuseSound"
private const val SOUND_ALERT = "soundAlert"

class SoundPreferencesFragment : BasePreferenceFragment() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        super.onCreatePreferences(savedInstanceState, rootKey)

        renderPreference(MESSAGE_SOUND)
        renderPreference(ORDER_SOUND)
        renderPreference(FREE_ORDER_SOUND)
        renderPreference(REFUSE_SOUND)
        renderPreference(INT_MESSAGE_SOUND)
        renderPreference(SOUND_ALERT)
        renderPreference(DISCONNECT_SOUND)

        renderDisconnectSoundDelay()

        renderPreference(LOSE_LOCATION_SOUND)
        renderPreference(NEW_LOCATION_SOUND)
    }

    /**
     * Any divider passed in is replaced with a transparent one, so no line is drawn between items.
     */
    override fun setDivider(divider: Drawable?) {
        super.setDivider(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * The height argument is ignored and always forced to 0.
     */
    override fun setDividerHeight(height: Int) {
        super.setDividerHeight(0)
    }

    override fun onDisplayPreferenceDialog(preference: Preference) {
        if (preference is SoundPreference) {
            // The dialog is created from the preference key alone. It finds its preference again
            // through the target fragment set on the next line.
            val fragment = SoundPreferenceDialogFragment.newInstance(preference.key)
            fragment.setTargetFragment(this, 0)
            fragment.show(parentFragmentManager, null)
        } else {
            // Preferences that are not sound preferences fall back to the standard dialogs.
            super.onDisplayPreferenceDialog(preference)
        }
    }

    private fun renderPreference(key: String) {
        findPreference<SoundPreference>(key)?.apply {

            // Only the sound alert preference hides its off radio button, so it cannot be set to
            // off from the dialog.
            if (key == SOUND_ALERT) {
                setOnBindRadioGroupListener { radioGroup ->
                    radioGroup.findViewById<RadioButton>(R.id.preference_sound_off)
                        ?.visibility = View.GONE
                }
            }

            summaryProvider = Preference.SummaryProvider<SoundPreference> {
                // A stored "-" shows the off label and an empty string shows the default label.
                // Any other value is shown as it is stored.
                when (it.value) {
                    "-" -> getString(R.string.pref_off)
                    "" -> getString(R.string.pref_sound_defaut)
                    else -> it.value
                }
            }
        }
    }

    private fun renderDisconnectSoundDelay() {
        findPreference<EditTextPreference>(DISCONNECT_SOUND_DELAY)?.let { preference ->

            preference.setNumberInputType(DigitType.INT)

            preference.summaryProvider = Preference.SummaryProvider<EditTextPreference> {
                // A null or non-numeric text becomes null and falls through to the final branch.
                val interval = preference.text?.toIntOrNull()
                when {
                    // A delay of 0 shows the summary for every disconnect.
                    interval != null && interval == 0 -> getString(R.string.pref_sound_disconnect_summer_all)
                    // Any integer except 0 and -1 shows the delay in seconds. For example, "15"
                    // becomes the summary text, then 15, then the seconds label. A value of -1
                    // falls to the not summary below.
                    interval != null && interval != -1 -> "${getString(R.string.pref_sound_disconnect_summer)} $interval ${getString(R.string.s_sec)}"
                    else -> getString(R.string.pref_sound_disconnect_summer_not)
                }
            }
        }
    }

    override fun getPreferenceScreenRes() = R.xml.preferences_sound
}
