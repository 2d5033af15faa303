/*
 * Declares the screen commands that the category-messages presenter sends through a Moxy view
 * state. AddToEndSingle methods keep only their latest call, which is replayed to a view that
 * attaches later. OneExecution methods are delivered once and then dropped, so a navigation step
 * is not repeated when the view is recreated.
 */
package ru.zenrenix.www.categorymessages.presentation

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

import ru.zenrenix.www.categorymessages.domain.CategoryMessagesState
import ru.zenrenix.www.categorymessages.presentation.adapter.CategoryMessageItem
import ru.zenrenix.www.core.presentation.BaseView

interface CategoryMessagesView : BaseView<CategoryMessagesState> {

    @AddToEndSingle
    fun renderList(list: List<CategoryMessageItem>)

    @AddToEndSingle
    fun renderNoAuthorizedVisibility(isVisible: Boolean)

    @AddToEndSingle
    fun renderProgressBarVisibility(isVisible: Boolean)

    @AddToEndSingle
    fun renderAddCategoryVisibility(isVisible: Boolean)

    @OneExecution
    fun showNews()

    @OneExecution
    fun showChatSystem()

    @OneExecution
    fun showChatOperators()

    @OneExecution
    fun showChatDrivers()

    @OneExecution
    fun showChatDriver(driverId: Long, driverName: String)

    @OneExecution
    fun showAddCategoryMessages()
}
