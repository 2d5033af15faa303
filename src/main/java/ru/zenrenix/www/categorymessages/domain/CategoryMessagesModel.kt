/*
 * Holds the inbox state. Construction reads authorization and the add permission once, and
 * getCategories copies each list from the repository into the state.
 */
package ru.zenrenix.www.categorymessages.domain

import io.reactivex.Observable
import javax.inject.Inject
import ru.zenrenix.www.categorymessages.data.CategoryMessagesRepository
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.extensions.ioToMain

class CategoryMessagesModel @Inject constructor(
    private val repository: CategoryMessagesRepository
) : BaseModel<CategoryMessagesState>(CategoryMessagesState()), CategoryMessagesInteractor {

    init {
        val isAuthorized = repository.isAuthorized()
        // Progress starts on only for an authorized driver, and the first list delivered through
        // getCategories turns it off.
        updateState {
            copy(
                isProgress = isAuthorized,
                isAuthorized = isAuthorized,
                isCanAddCategory = repository.isCanAddCategory()
            )
        }
    }

    override fun getCategories(): Observable<List<CategoryMessage>> =
        repository.getCategories()
            .ioToMain()
            .doOnNext { categories -> updateState { copy(isProgress = false, categories = categories) } }
}
