/*
 * Holds one order history detail record as an immutable value that implements BaseListItem through
 * its id and typeId, with one helper that reads clientType.
 */
package ru.zenrenix.www.ordershistory.ordershistorydetail.domain

import java.util.ArrayList

import ru.zenrenix.www.core.data.ordershistory.OrderHistoryAttribute
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

/**
 * Only id and typeId are required, and every other field has a default. Because this is a data
 * class, equals, hashCode and copy use every constructor field, and copy shares the same
 * orderAttributes list instead of creating a new one.
 */
data class OrdersHistoryDetailCommon(
    override val id: Long,
    override val typeId: Int,
    val systemState: Byte = 0,
    val creatorTaxiName: String? = null,
    val clientType: Byte = 0,
    val driverFeedbackRating: Int? = null,
    val clientRating: Float? = null,
    val comments: String? = null,
    val customer: String? = "",
    val counterName: String? = null,
    val marketTaxiName: String? = null,
    val isIntercity: Boolean? = null,
    val isCountry: Boolean? = null,
    val isHourly: Boolean? = null,
    val isMarket: Boolean? = null,
    val isPrizeOrder: Boolean = false,
    val isAuction: Boolean = false,
    val orderAttributes: ArrayList<OrderHistoryAttribute>? = null,
    val connectToClientTimeout: Int = 0,
    val finishTime: Int = 0,
    val clientPhone: String? = "",
    val operatorServicePhone: String = "",
    val hasChatMessages: Boolean = false,
    val isLegacyMode: Boolean = true,
    val useClientAgreement: Boolean = false,
    val clientAgreementUri: String? = null,
    val isCombined: Boolean = true,
    val isCombinedPart: Boolean = true,
    val isUsual: Boolean = true,
    val isSpecialTransportOrder: Boolean = false,
    val orderBundleTypeName: String? = null,
    val orderBundleId: Int = 0
) : BaseListItem {
    /**
     * The default clientType is 0, so this returns true unless a nonzero value such as 1 is
     * passed.
     */
    fun isEntity() = clientType == 0.toByte()
}
