package ru.zenrenix.www.core.presentation.controller

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import ru.zenrenix.www.core.data.usersource.UserSource

/**
 * A background job that lives as long as the app's service: onCreate when the service starts,
 * onAfterStartNetwork each time the driver is logged in on the server, onDestroy at its end.
 */
abstract class BaseSimpleController {

    @Inject
    lateinit var userSource: UserSource

    private val disposables = CompositeDisposable()

    open fun onCreate() {
    }

    open fun onAfterStartNetwork() {
    }

    open fun onDestroy() {
        disposables.clear()
    }

    fun disposeOnDestroy(vararg disposable: Disposable) {
        disposables.addAll(*disposable)
    }
}
