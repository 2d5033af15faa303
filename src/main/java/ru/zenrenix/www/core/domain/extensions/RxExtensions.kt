package ru.zenrenix.www.core.domain.extensions

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.zenrenix.www.core.domain.RxSchedulers

/** Works on the io threads, delivers on the main thread. */
fun <T> Observable<T>.ioToMain(): Observable<T> = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun Completable.ioToMain(): Completable = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/** Works on the io threads, delivers on the schedulers' main thread. */
fun <T> Observable<T>.ioToMain(schedulers: RxSchedulers): Observable<T> = subscribeOn(Schedulers.io()).observeOn(schedulers.main())
