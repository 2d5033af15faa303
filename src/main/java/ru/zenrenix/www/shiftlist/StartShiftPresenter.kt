/*
 * Feeds Core's shift list to the attached view and sends the chosen shift to the server. Before
 * sending, it tells Core that a shift start is awaited.
 */
package ru.zenrenix.www.shiftlist

import io.reactivex.disposables.Disposable
import ru.zenrenix.www.Core
import ru.zenrenix.www.Network.Network

/** Brings the server's shift list to the view and sends the driver's choice. */
class StartShiftPresenter {

    private var view: StartShiftContract? = null

    private var shiftListDisposable: Disposable? = null

    fun attachView(view: StartShiftContract) {
        this.view = view
        // Each emitted list reaches the view only while one is attached.
        shiftListDisposable = Core.getShiftList().subscribe { this.view?.showList(it) }
    }

    fun startShift(needBuy: Boolean, shiftId: Int) {
        // The flag is set before the request is sent, so a reply that arrives at once already
        // finds it set.
        Core.setWaitingForStartShift(true)
        Network.getInstance().sendStartShift(shiftId, needBuy)
    }

    fun detach() {
        shiftListDisposable?.dispose()
        view = null
    }
}
