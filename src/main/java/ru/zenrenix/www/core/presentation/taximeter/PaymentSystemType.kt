package ru.zenrenix.www.core.presentation.taximeter

/** How the client pays by card, by the number the server gives it. */
enum class PaymentSystemType {
    Unknown,
    BankCard,
    GooglePay,
    ApplePay,
    QRCode;

    companion object {
        fun value(number: Int): PaymentSystemType = values().getOrElse(number) { Unknown }
    }
}
