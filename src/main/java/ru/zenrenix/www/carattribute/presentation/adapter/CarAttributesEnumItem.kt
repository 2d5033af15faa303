/*
 * Holds a car attribute row picked from float or string choices, with its current value kept as
 * text.
 */
package ru.zenrenix.www.carattribute.presentation.adapter

import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

data class CarAttributesEnumItem(
    val attributeId: Int,
    val name: String,
    val attributeType: Int,
    val floatListValues: List<Float> = emptyList(),
    val enumValues: List<String> = emptyList(),
    val itemValue: String,
) : BaseListItem {
    override val id: Long
        get() = 0L
    /**
     * The ENUM_ITEM ordinal serves as this row's type id.
     */
    override val typeId: Int
        get() = CarAttributesItemType.ENUM_ITEM.ordinal
}
