package ru.zenrenix.www.utils

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * The legacy screens' dialogs: the answer comes back through the callback given.
 */
class DialogMsg(private val context: Context?) {

    /** The answer of a dialog: true for OK. */
    fun interface ResultCallback {
        fun onResult(isOk: Boolean)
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

    private fun builder(): AlertDialog.Builder =
        AlertDialog.Builder(requireNotNull(context)).setCancelable(isCancelable)
}
