/*
 * Presenter for a chat screen that bridges ChatInteractor state and ChatView. On first view attach
 * it subscribes to the interactor's message stream and binds each ChatState field to the view
 * method that renders it. User actions are forwarded to the interactor, and the Rx calls among
 * them are subscribed here and disposed when the presenter is destroyed. Stream errors are only
 * logged. Message lists are turned into date-grouped list items before rendering.
 */
package ru.zenrenix.www.chat.presentation

import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import moxy.InjectViewState
import ru.zenrenix.www.chat.domain.ChatInteractor
import ru.zenrenix.www.chat.domain.ChatMessage
import ru.zenrenix.www.chat.domain.ChatState
import ru.zenrenix.www.chat.presentation.adapter.ChatIncomingMessageItem
import ru.zenrenix.www.chat.presentation.adapter.ChatMessageDateItem
import ru.zenrenix.www.chat.presentation.adapter.ChatOutComingMessageItem
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

@InjectViewState
class ChatPresenter @Inject constructor(
    interactor: ChatInteractor
) : BasePresenter<ChatState, ChatView, ChatInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // The message stream subscription lives until the presenter is destroyed; errors go to the
        // log and nothing is shown to the user.
        disposeOnDestroy(
            interactor.getMessages().subscribeBy(
                onError = LogUtils::error
            )
        )

        mapStateToRender(ChatState::messages, ::renderStateMessages)
        mapStateToRender(ChatState::isSelectMode, viewState::switchActionMode)
        mapStateToRender(ChatState::selectCount, viewState::renderSelectCount)
        mapStateToRender(ChatState::isCanSendMessage, viewState::renderMessagePanelVisibility)
        mapStateToRender(ChatState::isMuteEnabled, viewState::renderMuteVisibility)
        mapStateToRender(ChatState::isMute, viewState::renderMuteIcon)
    }

    /**
     * The input is cleared only on completion, so a failed send leaves the typed text in place.
     */
    fun onSendMessageClick(text: String) {
        disposeOnDestroy(
            interactor.sendMessage(text).subscribeBy(
                onError = LogUtils::error,
                onComplete = viewState::clearEditMessageText
            )
        )
    }

    /**
     * Same send path as a typed message, but the edit field is left untouched.
     */
    fun onActivityResultLocation(text: String) {
        disposeOnDestroy(
            interactor.sendMessage(text).subscribeBy(
                onError = LogUtils::error
            )
        )
    }

    /**
     * Items of any other type, such as date headers, are ignored.
     */
    fun onItemClick(item: BaseListItem) {
        if (item is ChatIncomingMessageItem) {
            interactor.chooseIncomingMessage(item.id)
        } else if (item is ChatOutComingMessageItem) {
            interactor.chooseOutComingMessage(item.id)
        }
    }

    fun onItemLongClick(item: BaseListItem) {
        if (item is ChatIncomingMessageItem) {
            interactor.longChooseIncomingMessage(item.id)
        } else if (item is ChatOutComingMessageItem) {
            interactor.longChooseOutComingMessage(item.id)
        }
    }

    fun onDestroyActionMode() {
        interactor.exitSelectMode()
    }

    fun onSelectAllClick() {
        interactor.chooseAllMessages()
    }

    fun onMuteClick() {
        interactor.changeMute()
    }

    fun onDeleteMessages() {
        disposeOnDestroy(
            interactor.deleteMessages().subscribeBy(
                onError = LogUtils::error
            )
        )
    }

    // Groups messages by day: a date header followed by that day's messages in time order
    private fun renderStateMessages(messages: List<ChatMessage>) {
        val items = mutableListOf<BaseListItem>()

        // The set removes repeated days before sorting, e.g. messages on the 5th, 3rd and 5th give
        // headers [3rd, 5th].
        val sortedDates = messages.map { it.date.toLocalDate() }.toSet().sortedBy { it }

        // Read once so every item in this render gets the same selection-mode flag.
        val isSelectMode = interactor.state.isSelectMode

        sortedDates.forEach { date ->
            items.add(ChatMessageDateItem(date))

            // Each day rescans the whole list, so the cost grows with days times messages.
            val messagesInDate = messages
                .filter { it.date.toLocalDate() == date }
                .sortedBy { it.date }
                .map {
                    // There is no else branch, so these two cases must cover every ChatMessage.
                    when (it) {
                        is ChatMessage.ChatIncomingMessage -> it.toChatIncomingMessageItem(isSelectMode)
                        is ChatMessage.ChatOutComingMessage -> it.toChatOutComingMessageItem(isSelectMode)
                    }
                }

            items.addAll(messagesInDate)
        }

        viewState.renderList(items)
    }
}
