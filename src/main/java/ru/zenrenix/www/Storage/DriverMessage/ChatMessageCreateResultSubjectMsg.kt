/*
 * Pairs a message GUID with its numeric id, defaulting to empty and zero.
 */
package ru.zenrenix.www.Storage.DriverMessage

data class ChatMessageCreateResultSubjectMsg(
        var messageGUID: String = "",
        var messageId: Int = 0
)
