/*
 * On the first attach it starts the interactor's detail stream, logs any error and disposes the
 * subscription when the presenter is destroyed, then maps each state field to its render call.
 */
package ru.zenrenix.www.newsdetail.presentation

import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import moxy.InjectViewState
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.newsdetail.domain.NewsDetailInteractor
import ru.zenrenix.www.newsdetail.domain.NewsDetailState

@InjectViewState
class NewsDetailPresenter @Inject constructor(
    interactor: NewsDetailInteractor
) : BasePresenter<NewsDetailState, NewsDetailView, NewsDetailInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        disposeOnDestroy(interactor.getNewsDetail().subscribeBy(onError = LogUtils::error))
        mapStateToRender(NewsDetailState::title, viewState::renderNewsTitle)
        mapStateToRender(NewsDetailState::text, viewState::renderNewsText)
        // A null date renders nothing, so the date view keeps whatever text it had.
        mapStateToRender(NewsDetailState::date) { date -> date?.let(viewState::renderNewsDate) }
        mapStateToRender(NewsDetailState::isInProgress, viewState::renderProgressBarVisibility)
    }
}
