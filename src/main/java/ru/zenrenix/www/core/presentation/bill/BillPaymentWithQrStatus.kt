package ru.zenrenix.www.core.presentation.bill

/** The state of a payment by QR code. */
enum class BillPaymentWithQrStatus {
    None
}
