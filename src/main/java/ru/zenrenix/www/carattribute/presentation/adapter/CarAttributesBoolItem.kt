/*
 * Holds one boolean attribute for the list; typeId selects the switch row, and every instance
 * reports id 0.
 */
package ru.zenrenix.www.carattribute.presentation.adapter

import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

data class CarAttributesBoolItem(
        val attributeId: Int,
        val name: String,
        val boolValue: Boolean
) : BaseListItem {

    override val id: Long = 0

    override val typeId: Int = CarAttributesItemType.BOOLEAN_ITEM.ordinal
}
