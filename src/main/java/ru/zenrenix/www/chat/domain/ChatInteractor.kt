/*
 * Declares the chat screen's operations as an Interactor over ChatState: loading and sending
 * messages, choosing messages by tap or long tap, deleting messages and switching the mute.
 */
package ru.zenrenix.www.chat.domain

import io.reactivex.Completable
import io.reactivex.Observable
import ru.zenrenix.www.core.domain.Interactor

interface ChatInteractor : Interactor<ChatState> {

    fun getMessages(): Observable<List<ChatMessage>>

    fun sendMessage(text: String): Completable

    fun chooseIncomingMessage(id: Long)

    fun chooseOutComingMessage(id: Long)

    fun longChooseIncomingMessage(id: Long)

    fun longChooseOutComingMessage(id: Long)

    fun chooseAllMessages()

    fun exitSelectMode()

    fun deleteMessages(): Completable

    fun changeMute()
}
