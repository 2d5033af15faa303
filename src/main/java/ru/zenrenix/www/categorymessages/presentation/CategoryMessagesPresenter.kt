/*
 * Drives the inbox. On first attach it subscribes to the model's category stream and maps the
 * state to the list, the not-authorized note, the progress bar and the add button. Clicks decide
 * which screen opens.
 */
package ru.zenrenix.www.categorymessages.presentation

import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import moxy.InjectViewState
import ru.zenrenix.www.categorymessages.domain.CategoryMessage
import ru.zenrenix.www.categorymessages.domain.CategoryMessagesInteractor
import ru.zenrenix.www.categorymessages.domain.CategoryMessagesState
import ru.zenrenix.www.categorymessages.presentation.adapter.CategoryMessageItem
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter

@InjectViewState
class CategoryMessagesPresenter @Inject constructor(
    interactor: CategoryMessagesInteractor
) : BasePresenter<CategoryMessagesState, CategoryMessagesView, CategoryMessagesInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // The stream only keeps the state current; an error is logged, and the list then stops
        // updating.
        disposeOnDestroy(interactor.getCategories().subscribeBy(onError = LogUtils::error))

        mapStateToRender({ state -> state.categories.map(::CategoryMessageItem) }, viewState::renderList)
        // Inverted, so the note shows only when the driver is not authorized.
        mapStateToRender({ state -> !state.isAuthorized }, viewState::renderNoAuthorizedVisibility)
        mapStateToRender(CategoryMessagesState::isProgress, viewState::renderProgressBarVisibility)
        mapStateToRender(CategoryMessagesState::isCanAddCategory, viewState::renderAddCategoryVisibility)
    }

    fun onItemClick(item: CategoryMessageItem) {
        // A driver row passes its id and name so the chat opens for that driver alone.
        when (val category = item.category) {
            is CategoryMessage.CategoryNews -> viewState.showNews()
            is CategoryMessage.CategorySystem -> viewState.showChatSystem()
            is CategoryMessage.CategoryOperators -> viewState.showChatOperators()
            is CategoryMessage.CategoryDrivers -> viewState.showChatDrivers()
            is CategoryMessage.CategoryDriver -> viewState.showChatDriver(category.driverId, category.driverName)
        }
    }

    fun onAddClick() {
        viewState.showAddCategoryMessages()
    }
}
