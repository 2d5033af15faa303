package ru.zenrenix.www.core.data.network

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.Optional

/**
 * Keeps the last value the server sent; observers get it first, then each new one.
 */
class NetworkSubject<T : Any>(initialValue: T? = null) {

    private val subject = BehaviorSubject.createDefault(NetworkHolder(initialValue))

    /** The current value; throws when there is none. */
    @get:JvmName("requireNotNullValue")
    val notNullValue: T
        get() = requireNotNull(subject.value?.value)

    fun getNotNullValue(): T = notNullValue

    fun observeNetworkHolder(): Observable<NetworkHolder<T>> = subject.hide()

    /** Only the values present: a cleared subject emits nothing here. */
    fun observeValue(): Observable<T> = subject.filter { it.value != null }.map { it.value!! }

    fun observeOptional(): Observable<Optional<T>> = subject.hide().toOptional()

    fun onNext(value: T) {
        subject.onNext(NetworkHolder(value))
    }

    fun onClear() {
        subject.onNext(NetworkHolder())
    }
}

fun <T : Any> Observable<NetworkHolder<T>>.toOptional(): Observable<Optional<T>> =
    map { Optional.ofNullable(it.value) }

/** The values the server sent, without the empty holders before the first one or after a clear. */
fun <T : Any> Observable<NetworkHolder<T>>.filterDefault(): Observable<T> =
    filter { it.value != null }.map { it.value!! }
