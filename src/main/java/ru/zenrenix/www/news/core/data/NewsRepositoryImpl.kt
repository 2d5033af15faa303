/*
 * Streams the current user's news: the DAO query is keyed by the user id, and every emitted list
 * is mapped to domain News.
 */
package ru.zenrenix.www.news.core.data

import io.reactivex.Observable

import javax.inject.Inject

import ru.zenrenix.www.core.data.usersource.UserSource
import ru.zenrenix.www.core.data.database.dao.NewsDao
import ru.zenrenix.www.news.domain.News
import ru.zenrenix.www.news.data.NewsRepository

/**
 * Implement NewsRepository interface
 */
class NewsRepositoryImpl @Inject constructor(
    private val userSource: UserSource,
    private val newsDao: NewsDao,
) : NewsRepository {
    override fun observeNews(): Observable<List<News>> {
        // The user id is read once, when observeNews is called, not on each emission.
        return newsDao.observeNews(userSource.getUser().id)
            .map { news -> news.map { it.toNews() } }
    }
}
