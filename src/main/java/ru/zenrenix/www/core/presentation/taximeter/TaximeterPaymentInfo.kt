package ru.zenrenix.www.core.presentation.taximeter

/**
 * @property pan - номер платежной карты
 */
data class TaximeterPaymentInfo(
    val amount: Float = 0F,
    val phone: String = "",
    val approval: String = "",
    val payment: String = "",
    val pan: String = "",
    val cardType: Int = 100,
    val description: String = "",
    val dateInSeconds: Int = 0,
    val kind: Byte = 0,
    val currency: Int = 643,
    val paySystemType: Int = 1,
    val orderId: Int = 0
)
