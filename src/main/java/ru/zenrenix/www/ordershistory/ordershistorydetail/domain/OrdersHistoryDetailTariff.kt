/*
 * Holds one order's tariff, timing and taximeter values as an immutable list item whose id and
 * typeId satisfy BaseListItem, with defaults so callers pass only the fields they have.
 */
package ru.zenrenix.www.ordershistory.ordershistorydetail.domain

import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

/**
 * As a data class, equality and copy cover every constructor field, so a changed value gives an
 * item that compares unequal to the old one.
 */
data class OrdersHistoryDetailTariff(
    override val id: Long,
    override val typeId: Int,

    val systemState: Byte = 0,
    val sourceTime: Int = 0,
    val movingToSourceAddressTime: Int = 0,
    val atPlaceTime: Int = 0,
    val clientInsideTime: Int = 0,
    val finishTime: Int = 0,
    val taximeterDuration: Int? = null,
    val taximeterDistance: Float? = null,
    val counterTariff: String? = null,
    val tariffID: Int = -1,
    val clientTariff: Boolean = false,
    val timeOffset: Int = 0,
    val crewAcceptTime: Int? = null,
    val isLegacyMode: Boolean = true,
    val isCombined: Boolean = true,
    val isCombinedPart: Boolean = true,
    val isUsual: Boolean = true,
    val isSpecialTransportOrder: Boolean = false,
) : BaseListItem
