package ru.zenrenix.www.utils

import android.content.Context
import android.text.InputType
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ListAdapter
import androidx.appcompat.app.AlertDialog
import java.util.Calendar
import ru.zenrenix.www.view.DialogView

/**
 * The legacy screens' dialogs: the answer comes back through the callback given.
 */
class DialogMsg(private val context: Context?) {

    /** The answer of a dialog: true for OK. */
    fun interface ResultCallback {
        fun onResult(isOk: Boolean)
    }

    /** The answer of a number dialog: OK and the number typed. */
    fun interface EditNumDecCallback {
        fun onResult(isOk: Boolean, strNum: String)
    }

    private var isCancelable = true

    fun setCancelableBuilder(isCancelable: Boolean) {
        this.isCancelable = isCancelable
    }

    @JvmOverloads
    fun showMessageWithOkAndCancel(
        titleId: Int,
        message: String,
        okId: Int = android.R.string.ok,
        cancelId: Int = android.R.string.cancel,
        callback: ResultCallback
    ) {
        builder()
            .setTitle(titleId)
            .setMessage(message)
            .setPositiveButton(okId) { _, _ -> callback.onResult(true) }
            .setNegativeButton(cancelId) { _, _ -> callback.onResult(false) }
            .show()
    }

    fun interface IDialogEditListener {
        fun onResult(isOk: Boolean, text: String)
    }

    /** A dialog with a text field, filled with the initial text. */
    fun showEditText(message: String, hint: String, initText: String, listener: IDialogEditListener) {
        val edit = EditText(context)
        edit.hint = hint
        edit.setText(initText)
        builder()
            .setMessage(message)
            .setView(edit)
            .setPositiveButton(android.R.string.ok) { _, _ -> listener.onResult(true, edit.text.toString()) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> listener.onResult(false, "") }
            .show()
    }

    /** A dialog with a number field, filled with the initial text. */
    fun showEditNumDec(title: String, hint: String, initText: String, callback: EditNumDecCallback) {
        val edit = EditText(context)
        edit.inputType = InputType.TYPE_CLASS_PHONE
        edit.hint = hint
        edit.setText(initText)
        builder()
            .setTitle(title)
            .setView(edit)
            .setPositiveButton(android.R.string.ok) { _, _ -> callback.onResult(true, edit.text.toString()) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> callback.onResult(false, "") }
            .show()
    }

    /** A date picker; the answer is the day picked in unix seconds. */
    fun showDatePicker(titleId: Int, callback: (Boolean, Int) -> Unit) {
        val picker = DatePicker(context)
        builder()
            .setTitle(titleId)
            .setView(picker)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val day = Calendar.getInstance().apply { set(picker.year, picker.month, picker.dayOfMonth, 0, 0, 0) }
                callback(true, (day.timeInMillis / 1000).toInt())
            }
            .setNegativeButton(android.R.string.cancel) { _, _ -> callback(false, 0) }
            .show()
    }

    /** The answer of a list dialog: OK and the index picked; true closes the dialog. */
    fun interface IDialogSpinnerListener {
        fun onResult(isOk: Boolean, codeReturn: Int): Boolean
    }

    /** A list to pick one item from, the checked one marked (-1: none). */
    fun showSpinner(titleId: Int, items: Array<String>, checkedIndex: Int, listener: IDialogSpinnerListener) {
        builder()
            .setTitle(titleId)
            .setSingleChoiceItems(items, checkedIndex) { dialog, which ->
                if (listener.onResult(true, which)) dialog.dismiss()
            }
            .setNegativeButton(android.R.string.cancel) { _, _ -> listener.onResult(false, -1) }
            .show()
    }

    /** A list to pick from; a tap answers with its item. */
    fun showSpinner(title: String, adapter: ListAdapter, listener: IDialogSpinnerListener) {
        builder()
            .setTitle(title)
            .setAdapter(adapter) { _, item -> listener.onResult(true, item) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> listener.onResult(false, -1) }
            .show()
    }

    /** The view in a dialog with OK and Cancel. */
    fun showViewWithOk(view: DialogView, callback: ResultCallback) {
        view.setAlertDialog(builder()
            .setView(view)
            .setPositiveButton(android.R.string.ok) { _, _ -> callback.onResult(true) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> callback.onResult(false) }
            .show())
    }

    /** The view in a dialog of its own, which the view closes. */
    fun showView(view: DialogView) {
        view.setAlertDialog(builder().setView(view).show())
    }

    private fun builder(): AlertDialog.Builder =
        AlertDialog.Builder(requireNotNull(context)).setCancelable(isCancelable)
}
