/*
 * Adapts BaseSync to template messages. It supplies the current user's stored server-origin
 * templates and matches them to server responses by text. Responses with no match are mapped to
 * new entities for that user, and inserts and deletions go through the DAO. Matching uses only the
 * text, so an entity and a response are linked only when their texts are identical.
 */
package ru.zenrenix.www.core.presentation.controller.templatemessage

import javax.inject.Inject

import ru.zenrenix.www.core.data.BaseSync
import ru.zenrenix.www.core.data.database.dao.TemplateMessagesDao
import ru.zenrenix.www.core.data.database.entity.TemplateMessageEntity
import ru.zenrenix.www.core.data.network.templatemessage.TemplateMessageResponse
import ru.zenrenix.www.core.data.usersource.UserSource

class TemplateMessagesSync @Inject constructor(
    private val userSource: UserSource,
    private val templateMessagesDao: TemplateMessagesDao
) : BaseSync<TemplateMessageEntity, TemplateMessageResponse>() {

    override fun getEntityList(): List<TemplateMessageEntity> {
        // Only the current user's templates from the server take part; the driver's own stay.
        return templateMessagesDao.getTemplates(userId = userSource.user.id).filter { it.isFromServer }
    }

    /**
     * Text is the only key, so two server templates with the same text match the same stored
     * entity.
     */
    override fun getFindPredicate(entityItem: TemplateMessageEntity, listItem: TemplateMessageResponse): Boolean {
        return entityItem.text == listItem.text
    }

    override fun getDiffPredicate(entityItem: TemplateMessageEntity, listItem: TemplateMessageResponse): Boolean {
        return entityItem.text != listItem.text
    }

    override fun getMapper(listItem: TemplateMessageResponse): TemplateMessageEntity {
        // Each new entity belongs to the user who is signed in at sync time and is created with
        // new set to true.
        return listItem.toTemplateMessageEntity(userId = userSource.user.id, new = true)
    }

    /**
     * The data-class copy keeps every other field of the stored entity and replaces only its text.
     */
    override fun getCopy(entityItem: TemplateMessageEntity, item: TemplateMessageResponse): TemplateMessageEntity {
        return entityItem.copy(text = item.text)
    }

    override fun doInsert(entityList: List<TemplateMessageEntity>) {
        return templateMessagesDao.insert(entityList)
    }

    override fun doUpdate(entityList: List<TemplateMessageEntity>) {
        // doesn't use
    }

    override fun doDelete(entityList: List<TemplateMessageEntity>) {
        return templateMessagesDao.delete(entityList)
    }

    override fun getTableName(): String {
        return "TemplateMessages"
    }
}
