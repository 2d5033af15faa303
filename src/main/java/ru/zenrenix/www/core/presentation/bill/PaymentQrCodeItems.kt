package ru.zenrenix.www.core.presentation.bill

/** The QR code the client pays by and its state. */
data class PaymentQrCodeItems(val qrCode: String = "", val status: BillPaymentWithQrStatus = BillPaymentWithQrStatus.None)
