package ru.zenrenix.www.core.presentation.taximeter

/** The fiscal receipt of the order as the cash register gave it. */
data class TaximeterFiscalInfo(
    val fiscSuccess: Boolean,
    val orderId: Int,
    val kind: Int,
    val completeTime: Long,
    val taxation: Int,
    val taxSum: Float,
    val taxRate: Int,
    val commodityName: String,
    val organizationVatin: String,
    val organizationName: String,
    val organizationAddress: String,
    val ofdVatin: String,
    val ofdName: String,
    val fnsUrl: String,
    val operatorName: String,
    val registrationNumber: String,
    val fiscalNumber: String,
    val serialNumber: String,
    val shiftNumber: Int,
    val checkNumber: Int,
    val fiscalDocumentSign: String,
    val fiscalDocumentNumber: String,
    val clientEmail: String,
    val clientPhone: String,
    val receiptUrl: String,
    val printCheckData: String
)
