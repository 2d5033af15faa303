/*
 * Holds one inspection record as a list row; driver and car fields are both carried so the view
 * holder chooses between them by inspection type.
 */
package ru.zenrenix.www.waybill.inspectionhistory.presentation.adapter

import java.time.LocalDateTime

import ru.zenrenix.www.core.domain.usecase.waybill.WaybillInspectionKind
import ru.zenrenix.www.core.domain.usecase.waybill.WaybillInspectionType
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

internal data class InspectionHistoryItem(
    override val id: Long,
    val number: String,
    val date: LocalDateTime,
    val type: WaybillInspectionType,
    val kind: WaybillInspectionKind,
    val isSuccess: Boolean,
    val driverName: String,
    val carMark: String,
    val carModel: String,
    val carColorName: String,
    val carGosNumber: String,
    val comment: String
) : BaseListItem {

    /**
     * Every item reports the INSPECTION ordinal as its view type id.
     */
    override val typeId = InspectionHistoryItemType.INSPECTION.ordinal
}
