/*
 * Drives the news screen from the interactor's NewsState. On the first view attach it starts
 * loading news and binds three state fields to the view's render calls. Item taps from the adapter
 * become navigation commands.
 */
package ru.zenrenix.www.news.presentation

import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import moxy.InjectViewState
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.news.domain.NewsInteractor
import ru.zenrenix.www.news.domain.NewsState
import ru.zenrenix.www.news.presentation.adapter.NewsItem

@InjectViewState
class NewsPresenter @Inject constructor(interactor: NewsInteractor) : BasePresenter<NewsState, NewsView, NewsInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The subscription is disposed when the presenter is destroyed, and a loading error is
        // only logged, so the screen keeps its last rendered state.
        disposeOnDestroy(interactor.getNews().subscribeBy(onError = LogUtils::error))
        // Domain News objects are mapped to NewsItem inside the render lambda, so the view only
        // ever receives presentation items.
        mapStateToRender(NewsState::news) { list -> viewState.renderList(list.map { item -> item.toNewsItem() }) }
        mapStateToRender(NewsState::isNewsEmpty, viewState::renderEmptyNewsVisibility)
        mapStateToRender(NewsState::isInProgress, viewState::renderProgressBarVisibility)
    }

    fun onItemClick(item: NewsItem) {
        viewState.showNewsDetail(item)
    }
}
