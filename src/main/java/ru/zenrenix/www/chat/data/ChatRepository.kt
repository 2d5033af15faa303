/*
 * Declares the chat's data operations, each keyed by a chat partner and an optional order id.
 * Reads come as a stream of lists, changes come as Completables, and the mute flag is read and
 * written directly.
 */
package ru.zenrenix.www.chat.data

import io.reactivex.Completable
import io.reactivex.Observable
import ru.zenrenix.www.chat.domain.ChatMessage
import ru.zenrenix.www.chat.domain.ChatOpponent

interface ChatRepository {

    fun getMessages(chatOpponent: ChatOpponent, orderId: Long?): Observable<List<ChatMessage>>

    fun setMessagesIsRead(messages: List<ChatMessage.ChatIncomingMessage>, opponent: ChatOpponent, orderId: Long?): Completable

    fun sendMessage(message: ChatMessage.ChatOutComingMessage, opponent: ChatOpponent, orderId: Long?): Completable

    fun deleteMessages(messages: List<ChatMessage>, opponent: ChatOpponent, orderId: Long?): Completable

    fun isDriverIncomingMessageMute(): Boolean

    fun setDriverIncomingMessageMute(notify: Boolean)
}
