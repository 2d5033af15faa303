/*
 * Immutable chat screen state: messages, selection mode and count, send permission, and mute
 * availability and status.
 */
package ru.zenrenix.www.chat.domain

data class ChatState(
    val messages: List<ChatMessage> = emptyList(),
    val isSelectMode: Boolean = false,
    val selectCount: Int = 0,
    val isCanSendMessage: Boolean = true,
    val isMuteEnabled: Boolean = false,
    val isMute: Boolean = false
)
