/*
 * Builds AttributeEnumViewHolder rows for the ENUM_ITEM view type from the
 * car_attribute_spinner_item layout. Each holder gets the shared callback that receives an
 * attribute id and the chosen value string.
 */
package ru.zenrenix.www.carattribute.presentation.adapter

import android.view.View
import ru.zenrenix.www.R
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolderCreator

class AttributeEnumViewHolderCreator(
        private val enumItemClickListener: (Int, String) -> Unit,
) : BaseViewHolderCreator<CarAttributesEnumItem, AttributeEnumViewHolder>(
        CarAttributesItemType.ENUM_ITEM.ordinal,
        R.layout.car_attribute_spinner_item
) {

    override fun createViewHolder(itemView: View): AttributeEnumViewHolder {
        return AttributeEnumViewHolder(itemView, enumItemClickListener)
    }
}
