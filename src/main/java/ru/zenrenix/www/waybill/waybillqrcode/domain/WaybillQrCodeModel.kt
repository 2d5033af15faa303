package ru.zenrenix.www.waybill.waybillqrcode.domain

import io.reactivex.Completable
import javax.inject.Inject
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.repository.WaybillRepository

/**
 * The current waybill's QR code: asked for when the sheet opens and on each retry; the waybill that
 * the server sends (stored by WaybillController) ends the load, with a code or, empty, as a failure.
 */
class WaybillQrCodeModel @Inject constructor(
    private val repository: WaybillRepository
) : BaseModel<WaybillQrCodeState>(WaybillQrCodeState()), WaybillQrCodeInteractor {

    override fun observeQrCode(): Completable {
        // Room reads the row stored last time first: the server is asked once it is read, and the
        // row that WaybillController stores from the answer (REPLACE: read again) ends the load.
        return repository.observeCurrentWaybill()
            .observeOn(schedulers.main())
            .publish { rows -> rows.take(1).doOnNext { repository.sendGetCurrentWaybillQrCode() }.ignoreElements().andThen(rows) }
            .doOnNext { waybill ->
                if (state.status == WaybillLoadingStatus.InProgress && waybill.isPresent) {
                    updateState {
                        copy(
                            status = if (waybill.get().qrCode.isEmpty()) WaybillLoadingStatus.Failure
                            else WaybillLoadingStatus.Successful(waybill.get())
                        )
                    }
                }
            }
            .ignoreElements()
    }

    override fun reload() {
        updateState { copy(status = WaybillLoadingStatus.InProgress) }
        repository.sendGetCurrentWaybillQrCode()
    }

    override fun onFailLoading() {
        updateState { copy(status = WaybillLoadingStatus.Failure) }
    }
}
