package ru.zenrenix.www.categorymessages.domain

import io.reactivex.Observable
import ru.zenrenix.www.core.domain.Interactor

interface CategoryMessagesInteractor : Interactor<CategoryMessagesState> {

    /** Keeps the rows of the state up to date with the chat tables; emits nothing itself. */
    fun getCategories(): Observable<List<CategoryMessage>>
}
