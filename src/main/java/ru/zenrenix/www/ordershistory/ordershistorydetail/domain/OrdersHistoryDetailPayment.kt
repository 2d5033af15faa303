/*
 * Carries one order's payment figures as an immutable list item; id and typeId override members of
 * BaseListItem.
 */
package ru.zenrenix.www.ordershistory.ordershistorydetail.domain

import ru.zenrenix.www.core.data.ordershistory.OrderHistoryItem
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

/**
 * Only id and typeId are required; the sums default to 0, the four mode flags to true, and the
 * calc type to SEPARATE.
 */
data class OrdersHistoryDetailPayment(
    override val id: Long,
    override val typeId: Int,

    val systemState: Byte = 0,
    val amount: Float = 0F,
    val balanceChangeSum: Float = 0F,
    val cashSum: Float = 0F,
    val cashlessSum: Float = 0F,
    val bonusSum: Float = 0F,
    val bankCardSum: Float = 0F,
    val customer: String? = "",
    val currencyName: String? = null,
    val additionalOperSum: Float? = null,
    val paymentPaySystem: Int? = null,

    val isLegacyMode: Boolean = true,
    val isCombined: Boolean = true,
    val isCombinedPart: Boolean = true,
    val isUsual: Boolean = true,

    val combinedOrdersCalcType: OrderHistoryItem.CombinedOrdersCalcType = OrderHistoryItem.CombinedOrdersCalcType.SEPARATE
) : BaseListItem {
    /**
     * Recomputed on each read: true only when systemState is 2, so the default 0 yields false.
     */
    val isCompletedOrder: Boolean
        get() = systemState == 2.toByte()
}
