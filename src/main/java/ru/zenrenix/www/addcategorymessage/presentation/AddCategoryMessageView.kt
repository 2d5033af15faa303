/*
 * Commands the presenter sends to the new-conversation screen.
 */
package ru.zenrenix.www.addcategorymessage.presentation

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.zenrenix.www.addcategorymessage.domain.AddCategoryMessageState
import ru.zenrenix.www.addcategorymessage.domain.Driver
import ru.zenrenix.www.addcategorymessage.presentation.adapter.AddCategoryMessageItem
import ru.zenrenix.www.core.presentation.BaseView

interface AddCategoryMessageView : BaseView<AddCategoryMessageState> {

    /**
     * With Moxy, AddToEndSingle keeps only the latest call of each command and replays it to a
     * re-attached view.
     */
    @AddToEndSingle
    fun renderList(list: List<AddCategoryMessageItem>)

    @AddToEndSingle
    fun renderAddDialogEnabled(isEnabled: Boolean)

    /**
     * OneExecution commands run once and are not replayed, so navigation and closing do not repeat
     * after a re-attach.
     */
    @OneExecution
    fun showChatOperators()

    @OneExecution
    fun showChatDrivers()

    @OneExecution
    fun showChatDriver(driver: Driver)

    @OneExecution
    fun finishActivity()
}
