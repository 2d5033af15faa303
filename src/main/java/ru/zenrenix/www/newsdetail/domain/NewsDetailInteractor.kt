package ru.zenrenix.www.newsdetail.domain

import io.reactivex.Completable
import ru.zenrenix.www.core.domain.Interactor

interface NewsDetailInteractor : Interactor<NewsDetailState> {

    /** Keeps the state in step with the news item, fetching its text while subscribed. */
    fun getNewsDetail(): Completable
}
