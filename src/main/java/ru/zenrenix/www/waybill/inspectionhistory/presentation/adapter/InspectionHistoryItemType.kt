/*
 * Lists row view types; each constant's ordinal serves as an item's type id.
 */
package ru.zenrenix.www.waybill.inspectionhistory.presentation.adapter

internal enum class InspectionHistoryItemType {
    INSPECTION
}
