/*
 * Presenter for the waybill QR sheet. On first attach it starts the interactor's observation and
 * maps state changes onto the view. Taps retry only after a failure.
 */
package ru.zenrenix.www.waybill.waybillqrcode.presentation

import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import moxy.InjectViewState
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.waybill.waybillqrcode.domain.WaybillLoadingStatus
import ru.zenrenix.www.waybill.waybillqrcode.domain.WaybillQrCodeInteractor
import ru.zenrenix.www.waybill.waybillqrcode.domain.WaybillQrCodeState

@InjectViewState
class WaybillQrCodePresenter @Inject constructor(
    interactor: WaybillQrCodeInteractor
) : BasePresenter<WaybillQrCodeState, WaybillQrCodeView, WaybillQrCodeInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Subscribed once for the presenter's life. The Completable emits no items, and any error
        // is logged.
        disposeOnDestroy(interactor.observeQrCode().subscribeBy(onError = LogUtils::error))
        // A single status change drives both the image and the text.
        mapStateToRender(WaybillQrCodeState::status) { status ->
            viewState.renderQrcode(status)
            viewState.renderLoadText(status)
        }
        mapStateToRender(WaybillQrCodeState::isInProgress, viewState::renderProgress)
    }

    /** A tap on the image retries once a load has failed. */
    fun onQrCodeClick() {
        // Taps made while loading or after a success do nothing here.
        if (interactor.state.status == WaybillLoadingStatus.Failure) interactor.reload()
    }

    fun onFailLoadingQrCode() {
        // Called when the view cannot show the QR code it received. This moves the state to
        // Failure, after which a tap sends a new request.
        interactor.onFailLoading()
    }
}
