/*
 * Builds AttributeSwitchItemViewHolder rows for the BOOLEAN_ITEM view type from the
 * car_attribute_switch_item layout. Every holder shares one callback that receives the toggled
 * item and its new checked state.
 */
package ru.zenrenix.www.carattribute.presentation.adapter

import android.view.View
import ru.zenrenix.www.R
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolderCreator

class AttributeSwitchViewHolderCreator(
        private val switchItemClickListener: (CarAttributesBoolItem, isChecked: Boolean) -> Unit
) : BaseViewHolderCreator<CarAttributesBoolItem, AttributeSwitchItemViewHolder>(
        CarAttributesItemType.BOOLEAN_ITEM.ordinal,
        R.layout.car_attribute_switch_item
) {

    override fun createViewHolder(itemView: View): AttributeSwitchItemViewHolder {
        return AttributeSwitchItemViewHolder(itemView, switchItemClickListener)
    }
}
