package ru.zenrenix.www.core.data.network.cashbox

/** The crew's cashbox settings as the server sends them. */
data class CashboxSettingsResponse(
    val useManualCashboxControl: Boolean,
    val blockAccessToOrdersIfCashboxClosed: Boolean
)
