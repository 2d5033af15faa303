/*
 * Outcome posted by the message dialog for the pressed button.
 */
package ru.zenrenix.www.messagedialog

enum class MessageDialogResult {
    CANCEL_RESULT,
    OK_RESULT,
    NEUTRAL_RESULT
}
