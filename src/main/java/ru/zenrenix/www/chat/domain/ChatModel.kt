/*
 * Holds chat screen state for one opponent and an optional order, backed by a repository.
 * getMessages streams repository lists into state and keeps the current selection. It marks
 * incoming messages read in state, then persists that read flag. Every selection command goes
 * through updateSelectState, which toggles the messages matching a predicate and derives
 * isSelectMode and selectCount from the result. Sending and deleting clear the selection once the
 * repository call completes.
 */
package ru.zenrenix.www.chat.domain

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.time.LocalDateTime
import javax.inject.Inject
import ru.zenrenix.www.chat.data.ChatRepository
import ru.zenrenix.www.chat.domain.ChatMessage.ChatIncomingMessage
import ru.zenrenix.www.chat.domain.ChatMessage.ChatOutComingMessage
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.extensions.ioToMain

class ChatModel @Inject constructor(
    private val chatOpponent: ChatOpponent,
    isCanSendMessage: Boolean,
    private val orderId: Long?,
    private val repository: ChatRepository
) : BaseModel<ChatState>(ChatState()), ChatInteractor {

    /**
     * Mute toggling is offered only when the opponent is a single driver, but the mute flag is
     * read from the repository in every case.
     */
    init {
        updateState {
            copy(
                isCanSendMessage = isCanSendMessage,
                isMuteEnabled = chatOpponent is ChatOpponent.Driver,
                isMute = repository.isDriverIncomingMessageMute()
            )
        }
    }

    /**
     * The chain ends in flatMapCompletable, so subscribers receive no list items, only completion
     * or error; state updates are the real output, and an empty unread list skips the repository
     * call.
     */
    override fun getMessages(): Observable<List<ChatMessage>> {
        return repository.getMessages(chatOpponent, orderId)
            .ioToMain()
            .map { messages ->
                val selectedMessages = state.messages.filter { it.isSelected }

                // keep the current selection on the refreshed list
                return@map if (selectedMessages.isEmpty()) {
                    messages
                } else {
                    messages.applySelection { message ->
                        val wasSelected = selectedMessages.firstOrNull { selectedMessage ->
                            selectedMessage::class.java == message::class.java &&
                                    selectedMessage.id == message.id
                        } != null

                        // Only messages matching a previously selected one by class and id, and
                        // not already selected, are toggled on. Matching by class keeps an
                        // incoming and an outgoing message that share an id apart.
                        wasSelected && !message.isSelected
                    }
                }
            }
            .doOnNext { messages ->
                val updatedMessages = messages
                    .map { message ->
                        if (message !is ChatIncomingMessage || message.isRead)
                            message
                        else
                            message.copy(isRead = true)
                    }

                // State gets every incoming message already marked read before the repository is
                // told; the next steps send only those that were unread.
                updateState {
                    copy(messages = updatedMessages)
                }
            }.map { messages ->
                messages
                    .filterIsInstance<ChatIncomingMessage>()
                    .filter { !it.isRead }
                    .map { message -> message.copy(isRead = true) }
            }
            .filter { it.isNotEmpty() }
            .observeOn(Schedulers.io())
            .flatMapCompletable { notReadMessages ->
                repository.setMessagesIsRead(
                    messages = notReadMessages,
                    opponent = chatOpponent,
                    orderId = orderId
                )
            }
            .toObservable()
    }

    override fun sendMessage(text: String): Completable {
        // Blank text completes at once without touching the repository; otherwise the text is
        // trimmed, so "  hi " is sent as "hi".
        if (text.isBlank()) {
            return Completable.complete()
        }

        val message = ChatOutComingMessage(
            text = text.trim(),
            date = LocalDateTime.now()
        )

        return repository.sendMessage(
            message = message,
            opponent = chatOpponent,
            orderId = orderId
        )
            .ioToMain()
            .doOnComplete {
                // Toggling every selected message deselects them all, which also ends select mode.
                updateSelectState { it.isSelected }
            }
    }

    override fun chooseIncomingMessage(id: Long) {
        // Plain taps toggle only while already in select mode; the long-tap methods below toggle
        // unconditionally and so can start it.
        if (state.isSelectMode.not()) {
            return
        }
        updateSelectState {
            it is ChatIncomingMessage && it.id == id
        }
    }

    override fun chooseOutComingMessage(id: Long) {
        if (state.isSelectMode.not()) {
            return
        }
        updateSelectState {
            it is ChatOutComingMessage && it.id == id
        }
    }

    override fun longChooseIncomingMessage(id: Long) {
        updateSelectState {
            it is ChatIncomingMessage && it.id == id
        }
    }

    override fun longChooseOutComingMessage(id: Long) {
        updateSelectState {
            it is ChatOutComingMessage && it.id == id
        }
    }

    override fun chooseAllMessages() {
        // Only unselected messages are flipped, so with 1 of 3 selected, all 3 end up selected and
        // selectCount becomes 3.
        updateSelectState {
            it.isSelected.not()
        }
    }

    override fun exitSelectMode() {
        updateSelectState {
            it.isSelected
        }
    }

    override fun deleteMessages(): Completable {
        // The selection is read at subscription, deleted on the io scheduler, and cleared on the
        // main thread after success.
        return Single.fromCallable { state.messages.filter { it.isSelected } }
            .observeOn(Schedulers.io())
            .flatMapCompletable { selected ->
                repository.deleteMessages(
                    messages = selected,
                    opponent = chatOpponent,
                    orderId = orderId
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                updateSelectState { it.isSelected }
            }
    }

    override fun changeMute() {
        val newMuteStatus = !state.isMute
        // The new flag is persisted before state changes.
        repository.setDriverIncomingMessageMute(newMuteStatus)

        updateState {
            copy(isMute = newMuteStatus)
        }
    }

    /**
     * selectPredicate chooses which messages to toggle, not which end up selected; select mode
     * stays on while at least one remains selected.
     */
    private fun updateSelectState(selectPredicate: (ChatMessage) -> Boolean) {
        val updatedMessages = state.messages
            .applySelection(predicate = selectPredicate)
        val selectedMessagesCount = updatedMessages
            .count { it.isSelected }

        updateState {
            copy(
                messages = updatedMessages,
                isSelectMode = selectedMessagesCount > 0,
                selectCount = selectedMessagesCount
            )
        }
    }

    private fun List<ChatMessage>.applySelection(
        predicate: (ChatMessage) -> Boolean
    ) = map { message ->
        if (predicate(message)) {
            // A matching message gets its isSelected flipped in a copy of its own subtype;
            // messages failing the predicate are returned unchanged.
            when (message) {
                is ChatIncomingMessage -> {
                    message.copy(isSelected = !message.isSelected)
                }
                is ChatOutComingMessage -> {
                    message.copy(isSelected = !message.isSelected)
                }
            }
        } else {
            message
        }
    }
}
