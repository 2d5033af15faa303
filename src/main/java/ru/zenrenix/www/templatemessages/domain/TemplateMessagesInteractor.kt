package ru.zenrenix.www.templatemessages.domain

import io.reactivex.Completable
import ru.zenrenix.www.core.domain.Interactor

interface TemplateMessagesInteractor : Interactor<TemplateMessagesState> {

    /** Keeps the state's list in step with the stored templates while subscribed. */
    val templates: Completable

    fun templateAdded(template: String): Completable

    fun templateEdited(id: Long, template: String): Completable

    fun templateDeleted(id: Long): Completable
}
