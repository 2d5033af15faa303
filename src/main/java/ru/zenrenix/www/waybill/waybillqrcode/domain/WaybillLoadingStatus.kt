package ru.zenrenix.www.waybill.waybillqrcode.domain

import ru.zenrenix.www.core.domain.usecase.waybill.Waybill

/** Where the load of the QR code stands: asked for, come with the waybill, or failed. */
sealed class WaybillLoadingStatus {

    object InProgress : WaybillLoadingStatus()

    data class Successful(val waybill: Waybill) : WaybillLoadingStatus()

    object Failure : WaybillLoadingStatus()
}
