package ru.zenrenix.www.core.domain

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Keeps the state S of a screen; observers get the current state first, then each update.
 */
abstract class BaseModel<S : Any>(
    initialState: S,
    val schedulers: RxSchedulers = RxSchedulers()
) : Interactor<S> {

    private val stateSubject: BehaviorSubject<S> = BehaviorSubject.createDefault(initialState)

    override val state: S
        get() = stateSubject.value!!

    override fun observeState(): Observable<S> = stateSubject

    fun updateState(newState: S) {
        stateSubject.onNext(newState)
    }

    fun updateState(reducer: S.() -> S) {
        updateState(state.reducer())
    }
}
