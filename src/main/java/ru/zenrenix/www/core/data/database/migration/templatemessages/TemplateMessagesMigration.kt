/*
 * Reads template message names from an XML file in app-private storage and inserts them into the
 * database, one full set for each user with a nonzero remote id. loadXmlFile never throws, so a
 * missing or broken file only gives fewer names or none, and an empty list skips the insert.
 */
package ru.zenrenix.www.core.data.database.migration.templatemessages

import android.content.Context
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Element
import ru.zenrenix.www.core.data.database.AppDatabase
import ru.zenrenix.www.core.data.database.dao.TemplateMessagesDao
import ru.zenrenix.www.core.data.database.dao.UserDao
import ru.zenrenix.www.core.data.database.entity.TemplateMessageEntity
import ru.zenrenix.www.core.domain.LogUtils

class TemplateMessagesMigration(private val context: Context, database: AppDatabase) {

    private val userDao: UserDao = database.getUserDao()
    private val templateMessagesDao: TemplateMessagesDao = database.getTemplateMessagesDao()

    fun migrate() {
        loadTemplateMessages()
            .subscribeBy(onError = { LogUtils.error(it) })
    }

    private fun loadTemplateMessages(): Completable {
        return Single.fromCallable { loadXmlFile() }
            .filter { it.isNotEmpty() }
            .flatMapCompletable { handleTemplateMessages(it) }
    }

    /**
     * Any exception stops parsing but keeps the names gathered so far, so a failure midway yields
     * a partial list rather than an error.
     */
    private fun loadXmlFile(): List<String> {
        val templateMessages = mutableListOf<String>()
        try {
            val inputStream = context.openFileInput("msg_templates.xml")
            val dbFactory = DocumentBuilderFactory.newInstance()
            val dBuilder = dbFactory.newDocumentBuilder()
            // use closes the file stream whether parsing finishes or fails.
            val doc = inputStream.use { dBuilder.parse(it, null) }
            val customerTemplateNodes = doc.getElementsByTagName("customer_template")
            for (i in 0 until customerTemplateNodes.length) {
                // The cast holds because getElementsByTagName returns only elements, and each
                // customer_template element contributes its name attribute.
                val element = customerTemplateNodes.item(i) as Element
                templateMessages.add(element.getAttribute("name"))
            }
        } catch (ignore: Exception) {
        }
        return templateMessages
    }

    private fun handleTemplateMessages(templateMessages: List<String>): Completable {
        return Completable.fromAction {
            // No scheduler is set, so the inserts run on the thread that calls migrate.
            userDao.getUsers()
                .filter { it.remoteId != 0 }
                .forEach { user ->
                    templateMessagesDao.insert(templateMessages.map {
                        // Only the name and the user id vary from row to row, and the other
                        // arguments are the same for every entity.
                        TemplateMessageEntity(
                            0L,
                            it,
                            false,
                            user.id
                        )
                    })
                }
        }
    }
}
