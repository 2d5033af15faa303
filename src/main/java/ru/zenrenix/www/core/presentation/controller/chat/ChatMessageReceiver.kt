/*
 * Lists the chat receiver kinds, each with a numeric code and the names sent with its messages.
 */
package ru.zenrenix.www.core.presentation.controller.chat

enum class ChatMessageReceiver(val code: Int, val senderName: String, val oldSenderName: String) {
    Operators(1, "", "0"),
    Drivers(5, "", "*"),
    Driver(3, "", ""),
    Client(4, "", "");

    companion object {
        /**
         * Throws IllegalArgumentException when no receiver has the given code.
         */
        fun getByCode(code: Int): ChatMessageReceiver = requireNotNull(ChatMessageReceiver.values().firstOrNull { it.code == code })
    }
}
