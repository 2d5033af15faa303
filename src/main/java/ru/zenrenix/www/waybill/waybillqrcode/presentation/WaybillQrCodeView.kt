/*
 * Render calls for the QR sheet, each marked AddToEndSingle. Moxy's view state keeps only the
 * latest call of each and replays it to a view that attaches again.
 */
package ru.zenrenix.www.waybill.waybillqrcode.presentation

import moxy.viewstate.strategy.alias.AddToEndSingle
import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.waybill.waybillqrcode.domain.WaybillLoadingStatus
import ru.zenrenix.www.waybill.waybillqrcode.domain.WaybillQrCodeState

interface WaybillQrCodeView : BaseView<WaybillQrCodeState> {

    @AddToEndSingle
    fun renderQrcode(status: WaybillLoadingStatus)

    @AddToEndSingle
    fun renderLoadText(status: WaybillLoadingStatus)

    @AddToEndSingle
    fun renderProgress(isInProgress: Boolean)
}
