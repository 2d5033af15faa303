/*
 * Holds one editable car attribute row: its ids, name, type, current text value, and numeric or
 * length limits that default to zero.
 */
package ru.zenrenix.www.carattribute.presentation.adapter

import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

data class CarAttributesEditTextItem(
    val attributeId: Int,
    val name: String,
    val attributeType: Int,
    val itemValue: String,
    val floatFracLen: Int = 0,
    val floatIncrement: Float = 0f,
    val floatMinValue: Float = 0f,
    val floatMaxValue: Float = 0f,
    val strMaxLen: Int = 0

) : BaseListItem {
    override val id: Long
        get() = 0L
    /**
     * Every instance returns TEXT_ITEM's ordinal here, so reordering CarAttributesItemType changes
     * this value.
     */
    override val typeId: Int
        get() = CarAttributesItemType.TEXT_ITEM.ordinal
}
