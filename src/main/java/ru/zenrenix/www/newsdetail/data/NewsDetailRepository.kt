/*
 * Declares the stream of one stored news item's detail, by its id.
 */
package ru.zenrenix.www.newsdetail.data

import io.reactivex.Observable
import ru.zenrenix.www.newsdetail.domain.NewsDetail

interface NewsDetailRepository {

    fun observeNewsDetail(newsId: Long): Observable<NewsDetail>
}
