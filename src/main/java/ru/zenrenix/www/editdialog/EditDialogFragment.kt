/*
 * A dialog fragment that lets the user edit one line of text and returns the trimmed result
 * through the Fragment Result API. newInstance packs every setting into the arguments bundle. Lazy
 * properties read those values back on first use and throw IllegalArgumentException when a
 * required string is missing. The EditText is built lazily inside a FrameLayout, restored from
 * saved state in onCreate, and placed into an AlertDialog in onCreateDialog. OK sends a result
 * keyed by the request code, while Cancel only dismisses.
 */
package ru.zenrenix.www.editdialog

import android.app.Dialog
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.util.TypedValue
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import ru.zenrenix.www.R
import ru.zenrenix.www.core.presentation.utils.unsafeLazy

private const val ARGUMENT_REQUEST_CODE = "ARGUMENT_REQUEST_CODE"
private const val ARGUMENT_TITLE = "ARGUMENT_TITLE"
private const val ARGUMENT_TEXT = "ARGUMENT_TEXT"
private const val ARGUMENT_DATA = "ARGUMENT_DATA"
private const val ARGUMENT_SHOW_HINT = "ARGUMENT_SHOW_HINT"
private const val ARGUMENT_MAX_LENGTH = "ARGUMENT_MAX_LENGTH"
/**
 * Message of every exception thrown for missing arguments.
 */
private const val EDIT_DIALOG_ARGUMENT_EXCEPTION = "EDIT_DIALOG_ARGUMENT_EXCEPTION"
/**
 * Saved-state key for the text being edited, so the user's typing survives recreation.
 */
private const val EDIT_TEXT = "EDIT_TEXT"

/**
 * Dialog for editing string.
 */
class EditDialogFragment : DialogFragment() {

    companion object {

        const val EDIT_DIALOG_RESULT = "EDIT_DIALOG_RESULT"
        const val EDIT_DIALOG_DATA = "EDIT_DIALOG_DATA"

        /**
         * Creates a new instance of [EditDialogFragment].
         * @param requestCode a code that describing the type of the request and allow to send the data asynchronously via the fragment result API.
         * @param title the dialog title.
         * @param text the text shown in the edit text field.
         * @param data the data returned in the fragment result together with the edited text.
         * @param showHint show the hint in the edit text field.
         * @param maxLength the maximum allowed length of the input text.
         */
        fun newInstance(
            requestCode: String,
            title: String,
            text: String?,
            data: String?,
            showHint: Boolean,
            maxLength: Int?
        ) = EditDialogFragment().apply {
            // A null maxLength is stored as a null value, which getInt later reads back as 0.
            arguments = bundleOf(
                ARGUMENT_REQUEST_CODE to requestCode,
                ARGUMENT_TITLE to title,
                ARGUMENT_TEXT to text,
                ARGUMENT_DATA to data,
                ARGUMENT_SHOW_HINT to showHint,
                ARGUMENT_MAX_LENGTH to maxLength
            )
        }
    }

    private val requestCode: String by unsafeLazy {
        arguments?.getString(ARGUMENT_REQUEST_CODE)
            ?: throw IllegalArgumentException(EDIT_DIALOG_ARGUMENT_EXCEPTION)
    }
    private val title: String by unsafeLazy {
        arguments?.getString(ARGUMENT_TITLE)
            ?: throw IllegalArgumentException(EDIT_DIALOG_ARGUMENT_EXCEPTION)
    }
    private val text: String? by unsafeLazy {
        arguments?.getString(ARGUMENT_TEXT)
    }
    private val data: String? by unsafeLazy {
        arguments?.getString(ARGUMENT_DATA)
    }
    /**
     * getBoolean never returns null, so the throw fires only when arguments itself is null, and a
     * missing flag reads as false.
     */
    private val showHint: Boolean by unsafeLazy {
        arguments?.getBoolean(ARGUMENT_SHOW_HINT)
            ?: throw IllegalArgumentException(EDIT_DIALOG_ARGUMENT_EXCEPTION)
    }
    private val maxLength: Int? by unsafeLazy {
        // 0 means no limit: passing null or 0 to newInstance both end as null here, and then no
        // length filter is set.
        arguments?.getInt(ARGUMENT_MAX_LENGTH)?.takeIf { it != 0 }
    }
    /**
     * Gives the EditText a parent layout, so its 18dp side margins apply inside the dialog.
     */
    private val frameLayout: FrameLayout by unsafeLazy {
        FrameLayout(requireContext()).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )

            addView(editText)
        }
    }
    private val editText: EditText by unsafeLazy {
        EditText(context).apply {
            val horizontalMargin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                18f,
                this.resources.displayMetrics
            ).toInt()

            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(horizontalMargin, 0, horizontalMargin, 0)
            }

            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES

            if (showHint) {
                hint = getString(R.string.s_input_text_template)
            }

            // The initial text comes from the arguments, and onCreate may replace it with saved
            // text afterwards.
            setText(this@EditDialogFragment.text)

            maxLength?.let {
                filters = arrayOf<InputFilter>(InputFilter.LengthFilter(it))
            }

            // Puts the cursor after the last character, so for "abc" the selection index is 3.
            setSelection(this.text.length)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The first access to editText here builds it with the argument text, and the saved text
        // then overwrites it. After recreation, the user's edits win over the original text.
        savedInstanceState?.let {
            editText.setText(it.getString(EDIT_TEXT))
            editText.setSelection(editText.text.length)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(EDIT_TEXT, editText.text.toString())

        super.onSaveInstanceState(outState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setMessage(title)
        .setView(frameLayout)
        .setPositiveButton(android.R.string.ok) { _, _ -> closeWithResult(editText.text.toString().trim()) }
        .setNegativeButton(android.R.string.cancel) { _, _ -> dismiss() }
        .create()

    /**
     * The bundle carries the edited text and the unchanged data argument, which may be null. The
     * listener for requestCode gets the caller's data back alongside the text.
     */
    private fun closeWithResult(result: String) {
        setFragmentResult(
            requestCode,
            bundleOf(EDIT_DIALOG_RESULT to result, EDIT_DIALOG_DATA to data)
        )
    }
}
