package ru.zenrenix.www.waybill.waybillqrcode.domain

import io.reactivex.Completable
import ru.zenrenix.www.core.domain.Interactor

interface WaybillQrCodeInteractor : Interactor<WaybillQrCodeState> {

    /** Asks the server for the current waybill's QR code and follows the stored waybill. */
    fun observeQrCode(): Completable

    /** Asks again after a failure. */
    fun reload()

    /** The QR code that came could not be shown. */
    fun onFailLoading()
}
