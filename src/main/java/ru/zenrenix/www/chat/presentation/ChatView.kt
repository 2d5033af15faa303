/*
 * Declares what the chat presenter asks the screen to show. Under Moxy, AddToEndSingle keeps only
 * each command's last call for replay to a reattached view, while OneExecution runs
 * clearEditMessageText once and does not replay it.
 */
package ru.zenrenix.www.chat.presentation

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.zenrenix.www.chat.domain.ChatState
import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

interface ChatView : BaseView<ChatState> {

    @AddToEndSingle
    fun renderList(list: List<BaseListItem>)

    @OneExecution
    fun clearEditMessageText()

    @AddToEndSingle
    fun switchActionMode(isSelectMode: Boolean)

    @AddToEndSingle
    fun renderSelectCount(count: Int)

    @AddToEndSingle
    fun renderMessagePanelVisibility(isVisible: Boolean)

    @AddToEndSingle
    fun renderMuteIcon(isMute: Boolean)

    @AddToEndSingle
    fun renderMuteVisibility(isVisible: Boolean)
}
