package ru.zenrenix.www.core.presentation

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import moxy.MvpPresenter
import moxy.MvpView
import ru.zenrenix.www.core.domain.Interactor
import ru.zenrenix.www.core.domain.LogUtils

/**
 * Presenter over an interactor holding the screen state S. Subscriptions handed to
 * disposeOnDestroy live as long as the presenter.
 */
abstract class BasePresenter<S : Any, V : MvpView, I : Interactor<S>>(val interactor: I) : MvpPresenter<V>() {

    private val disposables = CompositeDisposable()

    fun disposeOnDestroy(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * Renders the part of the state that selector picks, each time it changes.
     */
    fun <T> mapStateToRender(selector: (S) -> T, render: (T) -> Unit) {
        disposeOnDestroy(
            interactor.observeState()
                .map { state -> Holder(selector(state)) }
                .distinctUntilChanged()
                .subscribe({ holder -> render(holder.value) }, LogUtils::error)
        )
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    /** Lets a selected part be null inside the stream. */
    private data class Holder<T>(val value: T)
}
