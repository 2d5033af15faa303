/*
 * Holds the QR sheet's load status, which starts as InProgress; isInProgress is true only for that
 * object.
 */
package ru.zenrenix.www.waybill.waybillqrcode.domain

data class WaybillQrCodeState(
    val status: WaybillLoadingStatus = WaybillLoadingStatus.InProgress
) {
    val isInProgress: Boolean
        get() = status == WaybillLoadingStatus.InProgress
}
