package ru.zenrenix.www.newsdetail.data

import io.reactivex.Completable
import io.reactivex.Observable
import java.time.LocalDateTime
import java.time.ZoneOffset
import javax.inject.Inject
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.core.data.database.dao.NewsDao
import ru.zenrenix.www.core.data.usersource.UserSource
import ru.zenrenix.www.newsdetail.domain.NewsDetail

/**
 * The stored news item; while it has no text, the text is asked of the server and stored when it
 * comes, which marks the item read.
 */
class NewsDetailRepositoryImpl @Inject constructor(
    private val userSource: UserSource,
    private val network: Network,
    private val newsDao: NewsDao
) : NewsDetailRepository {

    override fun observeNewsDetail(newsId: Long): Observable<NewsDetail> {
        val newsNetwork = network.newsNetwork
        // Listening to the server's answers first, so no answer comes before the listener.
        return newsNetwork.observeNewsDetail()
            .flatMapCompletable { detail ->
                Completable.fromAction {
                    val date = if (detail.dateSec > 0) {
                        LocalDateTime.ofEpochSecond(detail.dateSec.toLong(), 0, ZoneOffset.UTC)
                    } else null
                    newsDao.updateDetail(userSource.user.id, detail.id, detail.text, date)
                }
            }
            .toObservable<NewsDetail>()
            .mergeWith(
                newsDao.observeNewsItem(newsId)
                    .doOnNext { news -> if (news.text == null) newsNetwork.requireNewsDetail(news.remoteId) }
                    .map { news -> NewsDetail(news.title, news.text, news.date) }
            )
    }
}
