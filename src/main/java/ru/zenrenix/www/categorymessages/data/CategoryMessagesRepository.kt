package ru.zenrenix.www.categorymessages.data

import io.reactivex.Observable
import ru.zenrenix.www.categorymessages.domain.CategoryMessage

interface CategoryMessagesRepository {

    fun isAuthorized(): Boolean

    /** The driver may start a conversation: the server lets him write to all drivers or to one. */
    fun isCanAddCategory(): Boolean

    /** The inbox rows of the logged-in driver: news, system, dispatchers, all drivers, each driver. */
    fun getCategories(): Observable<List<CategoryMessage>>
}
