/*
 * Moxy view contract for the templates screen. The render calls use AddToEndSingle, so a view that
 * attaches again gets only the latest call of each. The dialogs and finishing use OneExecution, so
 * they run once and are not replayed.
 */
package ru.zenrenix.www.templatemessages.presentation

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.templatemessages.domain.TemplateMessagesState
import ru.zenrenix.www.templatemessages.presentation.adapter.TemplateMessageItem

interface TemplateMessagesView : BaseView<TemplateMessagesState> {

    @AddToEndSingle
    fun renderList(list: List<TemplateMessageItem>)

    @AddToEndSingle
    fun renderEmptyTemplatesVisibility(isVisible: Boolean)

    @AddToEndSingle
    fun renderProgressBarVisibility(isVisible: Boolean)

    @OneExecution
    fun showEditTemplateDialog(item: TemplateMessageItem)

    @OneExecution
    fun showDeleteTemplateDialog(item: TemplateMessageItem)

    @OneExecution
    fun finishActivity(template: String)
}
