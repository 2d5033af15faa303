/*
 * Shows a configurable alert dialog and reports which button was pressed through the fragment
 * result API. newInstance packs every setting into the fragment arguments, and the delegated
 * properties read them back. onCreate applies cancelability and onCreateDialog builds the
 * AlertDialog. Each button handler calls setResult, which posts a MessageDialogResult and the
 * caller's data string under the request code.
 */
package ru.zenrenix.www.messagedialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import ru.zenrenix.www.R
import ru.zenrenix.www.core.presentation.utils.unsafeLazy

/**
 * Bundle keys written by newInstance and read back by the properties below.
 */
private const val ARGUMENT_REQUEST_CODE = "ARGUMENT_REQUEST_CODE"

private const val ARGUMENT_TITLE = "ARGUMENT_TITLE"

private const val ARGUMENT_TEXT = "ARGUMENT_TEXT"

private const val ARGUMENT_POSITIVE_BUTTON_TEXT = "ARGUMENT_POSITIVE_BUTTON_TEXT"

private const val ARGUMENT_NEGATIVE_BUTTON_TEXT = "ARGUMENT_NEGATIVE_BUTTON_TEXT"

private const val ARGUMENT_NEUTRAL_BUTTON_TEXT = "ARGUMENT_NEUTRAL_BUTTON_TEXT"

private const val ARGUMENT_IS_SHOW_NEGATIVE_BUTTON = "ARGUMENT_IS_SHOW_NEGATIVE_BUTTON"

private const val ARGUMENT_IS_SHOW_NEUTRAL_BUTTON = "ARGUMENT_IS_SHOW_NEUTRAL_BUTTON"

private const val ARGUMENT_DATA = "ARGUMENT_DATA"

private const val ARGUMENT_IS_CANCELABLE = "ARGUMENT_IS_CANCELABLE"

private const val MESSAGE_DIALOG_ARGUMENT_EXCEPTION = "MESSAGE_DIALOG_ARGUMENT_EXCEPTION"

class MessageDialogFragment : DialogFragment() {

    /**
     * A missing value throws when first read, which happens inside a button click through
     * setResult.
     */
    private val requestCode: String by unsafeLazy {
        this.arguments?.getString(ARGUMENT_REQUEST_CODE)
            ?: throw IllegalArgumentException(MESSAGE_DIALOG_ARGUMENT_EXCEPTION)
    }
    private val title: String? by unsafeLazy {
        this.arguments?.getString(ARGUMENT_TITLE)
    }
    private val text: String by unsafeLazy {
        this.arguments?.getString(ARGUMENT_TEXT)
            ?: throw IllegalArgumentException(MESSAGE_DIALOG_ARGUMENT_EXCEPTION)
    }
    /**
     * A null argument falls back to a string resource; the property is read in onCreateDialog,
     * where the fragment is attached.
     */
    private val positiveButtonText: String by unsafeLazy {
        this.arguments?.getString(ARGUMENT_POSITIVE_BUTTON_TEXT)
            ?: getString(R.string.btn_ok)
    }
    private val negativeButtonText: String by unsafeLazy {
        this.arguments?.getString(ARGUMENT_NEGATIVE_BUTTON_TEXT)
            ?: getString(R.string.s_cancel)
    }
    private val neutralButtonText: String by unsafeLazy {
        this.arguments?.getString(ARGUMENT_NEUTRAL_BUTTON_TEXT)
            ?: getString(R.string.s_skip)
    }
    /**
     * Bundle.getBoolean yields false for an absent key, so this throws only when the whole
     * arguments bundle is null; an omitted flag just hides the button.
     */
    private val isShowNegativeButton: Boolean by unsafeLazy {
        this.arguments?.getBoolean(ARGUMENT_IS_SHOW_NEGATIVE_BUTTON)
            ?: throw IllegalArgumentException(MESSAGE_DIALOG_ARGUMENT_EXCEPTION)
    }
    private val isShowNeutralButton: Boolean by unsafeLazy {
        this.arguments?.getBoolean(ARGUMENT_IS_SHOW_NEUTRAL_BUTTON)
            ?: throw IllegalArgumentException(MESSAGE_DIALOG_ARGUMENT_EXCEPTION)
    }
    /**
     * Caller string echoed back unchanged with every result; may be null.
     */
    private val data: String? by unsafeLazy {
        this.arguments?.getString(ARGUMENT_DATA)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Same rule as the button flags: a missing key means not cancelable, and only null
        // arguments throw.
        val isCancelable: Boolean = this.arguments?.getBoolean(ARGUMENT_IS_CANCELABLE)
            ?: throw IllegalArgumentException(MESSAGE_DIALOG_ARGUMENT_EXCEPTION)

        setCancelable(isCancelable)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The positive handler needs no cancel call because AlertDialog dismisses itself after a
        // button click.
        val builder = AlertDialog.Builder(requireContext())
            .setMessage(text)
            .setPositiveButton(positiveButtonText) { _: DialogInterface, _: Int ->
                setResult(MessageDialogResult.OK_RESULT)
            }

        if (title != null) {
            builder.setTitle(title)
        }

        if (isShowNegativeButton) {
            builder.setNegativeButton(negativeButtonText) { _: DialogInterface, _: Int ->
                setResult(MessageDialogResult.CANCEL_RESULT)
                // A cancel from back press or outside touch posts no result, since only the button
                // handlers call setResult.
                dialog?.cancel()
            }
        }

        if (isShowNeutralButton) {
            builder.setNeutralButton(neutralButtonText) { _: DialogInterface, _: Int ->
                setResult(MessageDialogResult.NEUTRAL_RESULT)
                dialog?.cancel()
            }
        }

        return builder.create()
    }

    /**
     * A later call with the same requestCode replaces an earlier result that has not yet been
     * delivered; the listener must use the same requestCode.
     */
    private fun setResult(dialogResult: MessageDialogResult) {
        setFragmentResult(
            requestCode,
            bundleOf(
                MESSAGE_DIALOG_RESULT to dialogResult,
                MESSAGE_DIALOG_DATA to data
            )
        )
    }

    companion object {
        const val MESSAGE_DIALOG_RESULT = "MESSAGE_DIALOG_RESULT"
        const val MESSAGE_DIALOG_DATA = "MESSAGE_DIALOG_DATA"

        /**
         * Null button texts select the default string resources, and a null title omits the title
         * row. Settings live in the arguments so they survive fragment recreation.
         */
        fun newInstance(
            requestCode: String,
            title: String?,
            text: String,
            positiveButtonText: String?,
            negativeButtonText: String?,
            neutralButtonText: String?,
            isShowNegativeButton: Boolean,
            isShowNeutralButton: Boolean,
            data: String?,
            isCancelable: Boolean
        ): MessageDialogFragment {
            val fragment = MessageDialogFragment()

            fragment.arguments = bundleOf(
                ARGUMENT_REQUEST_CODE to requestCode,
                ARGUMENT_TITLE to title,
                ARGUMENT_TEXT to text,
                ARGUMENT_POSITIVE_BUTTON_TEXT to positiveButtonText,
                ARGUMENT_NEGATIVE_BUTTON_TEXT to negativeButtonText,
                ARGUMENT_NEUTRAL_BUTTON_TEXT to neutralButtonText,
                ARGUMENT_IS_SHOW_NEGATIVE_BUTTON to isShowNegativeButton,
                ARGUMENT_IS_SHOW_NEUTRAL_BUTTON to isShowNeutralButton,
                ARGUMENT_DATA to data,
                ARGUMENT_IS_CANCELABLE to isCancelable
            )

            return fragment
        }
    }
}
