package ru.zenrenix.www.news.domain

import io.reactivex.Completable
import ru.zenrenix.www.core.domain.Interactor

interface NewsInteractor : Interactor<NewsState> {

    /** Keeps the state's list in step with the stored news while subscribed. */
    fun getNews(): Completable
}
