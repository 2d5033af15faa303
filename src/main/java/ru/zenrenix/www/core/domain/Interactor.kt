package ru.zenrenix.www.core.domain

import io.reactivex.Observable

/**
 * Holds the state S of one screen: its current value and its changes.
 */
interface Interactor<S> {

    val state: S

    fun observeState(): Observable<S>
}
