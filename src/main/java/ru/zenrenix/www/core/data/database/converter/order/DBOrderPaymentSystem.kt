package ru.zenrenix.www.core.data.database.converter.order

/** How the client of an order part pays by card. */
enum class DBOrderPaymentSystem {
    UNKNOWN,
    BANK_CARD,
    GOOGLE_PAY,
    APPLE_PAY,
    QR_CODE
}
