/*
 * Copies news from a serialized JSON file into the database, once for each user with a nonzero
 * remote id. The file is loaded first, and an empty result ends the chain without writing
 * anything. Any error along the way is only logged.
 */
package ru.zenrenix.www.core.data.database.migration.news

import com.google.gson.GsonBuilder
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import ru.zenrenix.www.Storage.News.NewsItem
import ru.zenrenix.www.core.data.database.AppDatabase
import ru.zenrenix.www.core.data.database.dao.NewsDao
import ru.zenrenix.www.core.data.database.dao.UserDao
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.utils.NewsListWrapper
import ru.zenrenix.www.utils.Utils

class NewsMigration(database: AppDatabase) {

    private val userDao: UserDao = database.getUserDao()
    private val newsDao: NewsDao = database.getNewsDao()

    fun migrate() {
        loadNews()
            .subscribeBy(onError = { LogUtils.error(it) })
    }

    private fun loadNews(): Completable {
        return Single.fromCallable { loadSerializableFile() }
            .filter { it.isNotEmpty() }
            .flatMapCompletable { handleNews(it) }
    }

    private fun loadSerializableFile(): List<NewsItem> {
        // A missing file yields an empty list, which the filter in loadNews turns into a no-op.
        val json = Utils.loadFileBySerializable("driver_news.xml") as String? ?: return emptyList()

        val wrapper = GsonBuilder().create().fromJson(json, NewsListWrapper::class.java)
        // A non-numeric login makes toInt throw, which ends the chain in the logged error.
        if (wrapper.login.isNotBlank()) {
            userDao.getUserInstance(wrapper.login.toInt())
        }
        return wrapper.list.filter { it.id > 0 && it.header.isNotBlank() }
    }

    private fun handleNews(news: List<NewsItem>): Completable {
        return Completable.fromAction {
            // Each qualifying user gets a full copy of the list, so two users and three items give
            // six rows.
            userDao.getUsers()
                .filter { it.remoteId != 0 }
                .forEach { user ->
                    newsDao.insert(news.map { it.toNewsEntity(user.id) })
                }
        }
    }
}
