/*
 * Declares the stream of news lists that NewsModel turns into screen state.
 */
package ru.zenrenix.www.news.data

import io.reactivex.Observable
import ru.zenrenix.www.news.domain.News

interface NewsRepository {

    fun observeNews(): Observable<List<News>>
}
