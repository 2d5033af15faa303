/*
 * Holds one flag telling whether a chat message may be sent to the client.
 */
package ru.zenrenix.www.core.data.network.chat

data class ChatCanSendMessageToClientResponse(val isCanSendMessage: Boolean)
