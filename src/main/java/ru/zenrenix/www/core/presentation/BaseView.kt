package ru.zenrenix.www.core.presentation

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

/**
 * A screen's view over the state S of its interactor. setState has nothing to do by default:
 * a screen renders the parts of the state that its presenter maps to it.
 */
interface BaseView<S> : MvpView {

    @AddToEndSingle
    fun setState(state: S) {
    }
}
