/*
 * Implements the template store over the Room DAO. Reads are filtered by the current user's id,
 * taken once when observeTemplates is called, and the rows are mapped to the domain
 * TemplateMessage. Writes are wrapped in Completables that run on the io scheduler only when
 * subscribed.
 */
package ru.zenrenix.www.templatemessages.data

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.zenrenix.www.core.data.database.dao.TemplateMessagesDao
import ru.zenrenix.www.core.data.database.entity.TemplateMessageEntity
import ru.zenrenix.www.core.data.usersource.UserSource
import ru.zenrenix.www.templatemessages.domain.TemplateMessage

/**
 * The current driver's templates in Room; those the driver adds are the driver's own.
 */
class TemplateMessagesRepositoryImpl @Inject constructor(
    private val userSource: UserSource,
    private val templateMessagesDao: TemplateMessagesDao
) : TemplateMessagesRepository {

    override fun observeTemplates(): Observable<List<TemplateMessage>> =
        templateMessagesDao.observeTemplates(userSource.user.id)
            .map { list -> list.map { TemplateMessage(it.id, it.text, it.isFromServer) } }

    /**
     * A new template gets isFromServer set to false and the current user's id. The id is read when
     * the action runs, not when addTemplate is called.
     */
    override fun addTemplate(text: String): Completable = Completable.fromAction {
        templateMessagesDao.insert(TemplateMessageEntity(text = text, isFromServer = false, userId = userSource.user.id))
    }.subscribeOn(Schedulers.io())

    override fun editTemplate(id: Long, text: String): Completable =
        Completable.fromAction { templateMessagesDao.updateText(id, text) }.subscribeOn(Schedulers.io())

    override fun deleteTemplate(id: Long): Completable =
        Completable.fromAction { templateMessagesDao.delete(id) }.subscribeOn(Schedulers.io())
}
