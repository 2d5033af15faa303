/*
 * Defines the template message store: a live list of templates, plus add, edit and delete as
 * Completables that run when subscribed.
 */
package ru.zenrenix.www.templatemessages.data

import io.reactivex.Completable
import io.reactivex.Observable
import ru.zenrenix.www.templatemessages.domain.TemplateMessage

interface TemplateMessagesRepository {

    fun observeTemplates(): Observable<List<TemplateMessage>>

    fun addTemplate(text: String): Completable

    fun editTemplate(id: Long, text: String): Completable

    fun deleteTemplate(id: Long): Completable
}
