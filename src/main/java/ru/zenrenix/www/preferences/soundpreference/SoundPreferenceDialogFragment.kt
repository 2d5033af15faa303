/*
 * Lets the user choose a sound value for a SoundPreference: "-" means off, "" means default, a
 * value with a "ringtone/" prefix holds a ringtone URI, and any other value is the file URI of a
 * copy kept in the app's cache "sounds" folder. The pending choice lives in checkedValue from
 * onCreate until the dialog closes. Picking default or off commits at once. The ringtone and file
 * buttons open pickers, and a successful pick also commits. Each commit calls onClick with the
 * positive button and then dismiss, so onDialogClosed(true) writes checkedValue into the
 * preference.
 */
package ru.zenrenix.www.preferences.soundpreference

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.preference.PreferenceDialogFragmentCompat

import dagger.hilt.android.AndroidEntryPoint

import java.io.File
import java.io.FileOutputStream

import javax.inject.Inject

import ru.zenrenix.www.Preferences
import ru.zenrenix.www.R
import ru.zenrenix.www.core.presentation.extensions.deleteIfExist
import ru.zenrenix.www.core.presentation.file.MediaStoreProvider
import ru.zenrenix.www.core.presentation.file.MediaType
import ru.zenrenix.www.core.presentation.utils.copyFile

/**
 * MIME filter for the file picker, accepting any audio type.
 */
private const val AUDIO_TYPE = "audio/*"

private const val DIRECTORY_SOUNDS = "sounds"

private const val CHECKED_VALUE = "SoundPreferenceDialogFragment.checkedValue"

@AndroidEntryPoint(PreferenceDialogFragmentCompat::class)
class SoundPreferenceDialogFragment : Hilt_SoundPreferenceDialogFragment() {

    @Inject
    lateinit var mediaStoreProvider: MediaStoreProvider

    /**
     * Kept so a cancelled picker can reset the group to checkedValue.
     */
    private lateinit var radioGroup: RadioGroup

    /**
     * Pending choice; the preference receives it only on a positive close.
     */
    private lateinit var checkedValue: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On recreation the saved pending choice is used instead of the stored value, so a choice
        // that was not committed survives; on first creation the preference's value is read.
        checkedValue = savedInstanceState?.getString(CHECKED_VALUE, "")
            ?: getSoundPreference().value
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putString(CHECKED_VALUE, checkedValue)
    }

    override fun onBindDialogView(view: View) {
        super.onBindDialogView(view)

        val radioGroup = view.findViewById<RadioGroup>(R.id.preference_sound_group)

        // The hook runs before renderRadioGroup, so the checked state is applied after any changes
        // the caller makes to the group.
        getSoundPreference().onBindRadioGroupListener?.onBindRadioGroup(radioGroup)

        renderRadioGroup(radioGroup)

        this.radioGroup = radioGroup

        // A click listener rather than a check listener, so tapping an already checked ringtone or
        // file button still opens the picker.
        view.findViewById<RadioButton>(R.id.preference_sound_ringtone).setOnClickListener {
            showRingtonePickerActivity()
        }
        view.findViewById<RadioButton>(R.id.preference_sound_file).setOnClickListener {
            showFilePickerActivity()
        }
    }

    override fun onDialogClosed(positiveResult: Boolean) {
        if (positiveResult) {
            getSoundPreference().value = checkedValue
        }
    }

    private fun getSoundPreference(): SoundPreference {
        return preference as SoundPreference
    }

    private fun renderRadioGroup(radioGroup: RadioGroup) {
        // The listener is removed while checking, so checking programmatically (for example ""
        // checks the default button) does not commit and dismiss the dialog.
        radioGroup.setOnCheckedChangeListener(null)

        radioGroup.check(
            when {
                checkedValue == "-" -> R.id.preference_sound_off
                checkedValue == "" -> R.id.preference_sound_default
                checkedValue.contains("ringtone/") -> R.id.preference_sound_ringtone
                else -> R.id.preference_sound_file
            }
        )

        radioGroup.setOnCheckedChangeListener(radioGroupCheckedListener)
    }

    private fun showRingtonePickerActivity() {
        // The "ringtone/" prefix is stripped so the picker can mark the current ringtone.
        val currentUri = if (checkedValue.contains("ringtone/")) {
            Uri.parse(checkedValue.replace("ringtone/", ""))
        } else {
            null
        }

        val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER).apply {
            putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION)
            // The picker hides its silent entry; silence is chosen with the off button.
            putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false)
            putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, currentUri)
        }

        ringtoneLauncher.launch(intent)
    }

    private fun showFilePickerActivity() {
        // From Android Q the audio collection is addressed through the external volume name; older
        // versions use the fixed external URI.
        val collectionUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        }

        val intent = Intent(Intent.ACTION_GET_CONTENT, collectionUri).apply {
            type = AUDIO_TYPE
        }

        soundFileLauncher.launch(intent)
    }

    /**
     * Only default and off commit here; ringtone and file choices commit from the picker results.
     */
    private val radioGroupCheckedListener = RadioGroup.OnCheckedChangeListener { _, checkedId ->
        if (checkedId == R.id.preference_sound_default) {
            // The cached file is deleted before checkedValue changes, because deleteCashedFile
            // decides from the current checkedValue.
            deleteCashedFile()

            checkedValue = ""

            onClick(dialog, DialogInterface.BUTTON_POSITIVE)
            dismiss()
        } else if (checkedId == R.id.preference_sound_off) {
            deleteCashedFile()

            checkedValue = "-"

            onClick(dialog, DialogInterface.BUTTON_POSITIVE)
            dismiss()
        }
    }

    private val ringtoneLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    deleteCashedFile()

                    result.data?.getParcelableExtra<Uri>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)?.let {
                        checkedValue = "ringtone/$it"

                        val positiveButton = DialogInterface.BUTTON_POSITIVE

                        onClick(dialog, positiveButton)

                        dismiss()
                    }
                }

                // Tapping the ringtone button checked it, so a cancel restores the check that
                // matches checkedValue.
                Activity.RESULT_CANCELED -> renderRadioGroup(radioGroup)
            }
        }

    private val soundFileLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    result.data?.data?.let {
                        deleteCashedFile()

                        checkedValue = try {
                            // If the media has no display name, the name falls back to the
                            // preference key passed in the arguments.
                            val fileName = mediaStoreProvider.getMediaInfo(MediaType.AUDIO, it)
                                .displayName ?: requireNotNull(arguments).get("key")

                            val soundsDirectory = File(getCacheDirectorySounds())
                            val soundFile = File(soundsDirectory, "$fileName")

                            // A name that resolves outside the sounds folder, such as "../x",
                            // fails this check; the outer catch then sets checkedValue to "".
                            check(soundFile.canonicalFile.parentFile == soundsDirectory.canonicalFile) {
                                "Invalid sound file name $fileName"
                            }

                            // An existing copy with the same name is reused without copying, so
                            // settings that pick the same file share one cached copy.
                            if (!soundFile.exists()) {
                                try {
                                    mediaStoreProvider.getInputStream(it).use { inputStream ->
                                        FileOutputStream(soundFile).use { outputStream ->
                                            inputStream.copyFile(outputStream)
                                        }
                                    }
                                } catch (e: Throwable) {
                                    // A partial copy is removed so a later pick cannot reuse a
                                    // truncated file.
                                    soundFile.delete()
                                    throw e
                                }
                            }

                            soundFile.toUri().toString()
                        } catch (e: Throwable) {
                            ""
                        }

                        onClick(dialog, DialogInterface.BUTTON_POSITIVE)

                        dismiss()
                    }
                }

                // As with the ringtone picker, a cancel resets the check that tapping the file
                // button changed.
                Activity.RESULT_CANCELED -> renderRadioGroup(radioGroup)
            }
        }

    private fun getCacheDirectorySounds(): String {
        // Resolves to the "sounds" folder inside the app cache directory and creates it on first
        // use.
        val soundsDirectionPath = File(requireContext().cacheDir.path + "/$DIRECTORY_SOUNDS")

        return if (!soundsDirectionPath.exists()) {
            check(soundsDirectionPath.mkdir()) { "Can't make dir $DIRECTORY_SOUNDS" }

            soundsDirectionPath.path
        } else {
            soundsDirectionPath.path
        }
    }

    // The cached file is only removed when no other sound setting still refers to it.
    private fun deleteCashedFile() = with(checkedValue) {
        // "-" and "" point to no file.
        val isNotDefault = this != "-" && this != ""
        val isNotRingtone = !this.contains("ringtone/")
        // Counts the listed settings that equal this value: with two settings holding the same
        // file URI the count is 2 and the file stays; with one it is 1 and the file may be
        // deleted.
        val countUsingFile = listOf(
            Preferences.getAlertSound(),
            Preferences.getDisconnectSound(),
            Preferences.getMessageSound(),
            Preferences.getOrderSound(),
            Preferences.getRefuseSound(),
            Preferences.getFreeOrderSound(),
            Preferences.getIntMessageSound(),
            Preferences.getLoseLocationSound(),
            Preferences.getNewLocationSound()
        ).count {
            this == it
        }.let {
            it > 1
        }

        if (isNotDefault && isNotRingtone && !countUsingFile) {
            // The file path comes from the stored file URI.
            Uri.parse(this).path?.let {
                File(it).deleteIfExist()
            }
        }
    }

    companion object {

        fun newInstance(preferenceKey: String): SoundPreferenceDialogFragment {
            return SoundPreferenceDialogFragment().apply {
                // The fragment base class looks up the preference by the "key" argument, and the
                // file-name fallback reads the same entry.
                arguments = bundleOf("key" to preferenceKey)
            }
        }
    }
}
