/*
 * Carries a can-chat flag and the highest read message id, defaulting to false and zero.
 */
package ru.zenrenix.www.Storage.DriverMessage

data class ChatWithClientSubjectMsg(
        var canChat: Boolean = false,
        var chatClientMaxReadMessageId: Int = 0
)
