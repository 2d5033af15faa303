/*
 * Hooks the generic BaseSync up to the News table so that server news responses can be reconciled
 * with the current user's stored news rows. Rows are loaded through NewsDao for
 * userSource.user.id, paired with responses by remote id, treated as changed when the version
 * differs, and written back through the DAO's insert, update and delete.
 */
package ru.zenrenix.www.core.presentation.controller.news

import javax.inject.Inject
import ru.zenrenix.www.core.data.BaseSync
import ru.zenrenix.www.core.data.database.dao.NewsDao
import ru.zenrenix.www.core.data.database.entity.NewsEntity
import ru.zenrenix.www.core.data.network.news.NewsResponse
import ru.zenrenix.www.core.data.usersource.UserSource

class NewsSync @Inject constructor(
    private val userSource: UserSource,
    private val newsDao: NewsDao
) : BaseSync<NewsEntity, NewsResponse>() {

    override fun getTableName(): String = "News"

    /**
     * Only the current user's rows are loaded, so other users' rows are not in the list handed to
     * the sync.
     */
    override fun getEntityList(): List<NewsEntity> = newsDao.getNews(userSource.user.id)

    override fun getFindPredicate(entityItem: NewsEntity, listItem: NewsResponse): Boolean =
        entityItem.remoteId == listItem.id

    /**
     * Only the version is compared, so a response with a new header but the same version counts as
     * unchanged.
     */
    override fun getDiffPredicate(entityItem: NewsEntity, listItem: NewsResponse): Boolean =
        entityItem.version != listItem.version

    /**
     * New rows get the current user's id and false, the same false that getCopy writes into its
     * flag position.
     */
    override fun getMapper(listItem: NewsResponse): NewsEntity =
        listItem.toNewsEntity(userSource.user.id, false)

    // Keeps the local id and the last field; the two fields after the header are cleared and the flag is reset
    override fun getCopy(entityItem: NewsEntity, item: NewsResponse): NewsEntity =
        entityItem.copy(
            entityItem.id,
            item.header,
            null,
            null,
            item.version,
            item.isImportant,
            false,
            item.id)

    override fun doInsert(entityList: List<NewsEntity>) = newsDao.insert(entityList)

    override fun doUpdate(entityList: List<NewsEntity>) = newsDao.update(entityList)

    override fun doDelete(entityList: List<NewsEntity>) = newsDao.delete(entityList)
}
