/*
 * Drives the new-conversation screen by rendering the choice list from state. A tap opens the
 * dispatcher chat or the all-drivers chat. A typed driver name is looked up through the interactor
 * before that driver's chat opens. Every path that opens a chat then closes the screen.
 */
package ru.zenrenix.www.addcategorymessage.presentation

import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import moxy.InjectViewState
import ru.zenrenix.www.R
import ru.zenrenix.www.addcategorymessage.domain.AddCategoryMessageInteractor
import ru.zenrenix.www.addcategorymessage.domain.AddCategoryMessageState
import ru.zenrenix.www.addcategorymessage.presentation.adapter.AddCategoryMessageItem
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter

/**
 * Item ids double as the choice: onItemClick treats the entry with id 0 as dispatchers and any
 * other id as drivers.
 */
private const val OPERATORS_ITEM_ID = 0L
private const val DRIVERS_ITEM_ID = 1L

/** The new conversation: the dispatchers, all drivers (where the server allows) or a driver by name. */
@InjectViewState
class AddCategoryMessagePresenter @Inject constructor(interactor: AddCategoryMessageInteractor) :
    BasePresenter<AddCategoryMessageState, AddCategoryMessageView, AddCategoryMessageInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // takeIf yields null when the flag is false and listOfNotNull drops it, so false gives one
        // entry and true gives two.
        mapStateToRender(AddCategoryMessageState::isCanSendMessageToDrivers) { isCanSendMessageToDrivers ->
            viewState.renderList(
                listOfNotNull(
                    AddCategoryMessageItem(OPERATORS_ITEM_ID, R.string.opponent_name_disp),
                    AddCategoryMessageItem(DRIVERS_ITEM_ID, R.string.opponent_name_all).takeIf { isCanSendMessageToDrivers }
                )
            )
        }
        // Starts disabled, matching the empty name field.
        viewState.renderAddDialogEnabled(false)
    }

    fun onItemClick(item: AddCategoryMessageItem) {
        if (item.id == OPERATORS_ITEM_ID) viewState.showChatOperators() else viewState.showChatDrivers()
        viewState.finishActivity()
    }

    fun onEditTextDriverNameChanged(driverName: String) {
        // Only empty text disables the button; a name made only of spaces still enables it.
        viewState.renderAddDialogEnabled(driverName.isNotEmpty())
    }

    fun onAddDialogClick(driverName: String) {
        // On a lookup error the failure is only logged and the screen stays open; the subscription
        // ends with the presenter.
        disposeOnDestroy(
            interactor.getDriver(driverName).subscribeBy(
                onSuccess = { driver ->
                    viewState.showChatDriver(driver)
                    viewState.finishActivity()
                },
                onError = LogUtils::error
            )
        )
    }
}
