/*
 * Subscribes to the detail of the news item whose id is injected under NEWS_ID and copies each
 * emission into state on the main scheduler; the Completable only drives these updates.
 */
package ru.zenrenix.www.newsdetail.domain

import io.reactivex.Completable
import javax.inject.Inject
import javax.inject.Named
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.newsdetail.data.NewsDetailRepository

class NewsDetailModel @Inject constructor(
    @Named(NEWS_ID) private val newsId: Long,
    private val repository: NewsDetailRepository
) : BaseModel<NewsDetailState>(NewsDetailState()), NewsDetailInteractor {

    override fun getNewsDetail(): Completable {
        return repository.observeNewsDetail(newsId)
            .observeOn(schedulers.main())
            .doOnNext { news ->
                updateState {
                    // Progress stays on while the text is null, that is until the server's text
                    // has been stored; meanwhile the text shows as empty.
                    copy(title = news.title, text = news.text.orEmpty(), date = news.date, isInProgress = news.text == null)
                }
            }
            .ignoreElements()
    }
}

/** The qualifier of the shown news item's id (other screens bind a Long of their own). */
const val NEWS_ID = "NEWS_ID"
