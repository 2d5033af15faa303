/*
 * Moves each emitted news list to the main scheduler and copies it into state, setting the empty
 * flag and clearing progress; the Completable drops the items and ends with the stream.
 */
package ru.zenrenix.www.news.domain

import io.reactivex.Completable
import javax.inject.Inject
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.news.data.NewsRepository

class NewsModel @Inject constructor(
    private val repository: NewsRepository
) : BaseModel<NewsState>(NewsState()), NewsInteractor {

    override fun getNews(): Completable {
        return repository.observeNews()
            .observeOn(schedulers.main())
            .doOnNext { news -> updateState { copy(news = news, isNewsEmpty = news.isEmpty(), isInProgress = false) } }
            .ignoreElements()
    }
}
