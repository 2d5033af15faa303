/*
 * List item holding state shared by a combined order: companion count, selected companion index,
 * horizontal scroll offset and companion part ids, with the legacy, combined, combined-part and
 * usual flags all defaulting to true.
 */
package ru.zenrenix.www.ordershistory.ordershistorydetail.domain

import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

data class OrdersHistoryCombinedCommon(
    override val id: Long,
    override val typeId: Int,
    val systemState: Byte = 0,
    val companionCount: Int = 0,
    val selectedCompanion: Int = 0,
    val scrollX: Int = 0,
    val isLegacyMode: Boolean = true,
    val companionOrderPartsIds: List<Int> = emptyList(),
    val isCombined: Boolean = true,
    val isCombinedPart: Boolean = true,
    val isUsual: Boolean = true
) : BaseListItem
