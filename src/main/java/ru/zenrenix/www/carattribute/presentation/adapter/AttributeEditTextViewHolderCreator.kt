/*
 * Builds AttributeEditTextViewHolder rows for the TEXT_ITEM view type from the
 * car_attribute_string_item layout. Every holder it creates gets the same pair of string and float
 * click callbacks, so all text rows report through them.
 */
package ru.zenrenix.www.carattribute.presentation.adapter

import android.view.View
import ru.zenrenix.www.R
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolderCreator

class AttributeEditTextViewHolderCreator(
        private val stringItemClickListener: (CarAttributesEditTextItem) -> Unit,
        private val floatItemClickListener: (CarAttributesEditTextItem) -> Unit
) : BaseViewHolderCreator<CarAttributesEditTextItem, AttributeEditTextViewHolder>(
        CarAttributesItemType.TEXT_ITEM.ordinal,
        R.layout.car_attribute_string_item
) {

    override fun createViewHolder(itemView: View): AttributeEditTextViewHolder {
        return AttributeEditTextViewHolder(itemView, stringItemClickListener, floatItemClickListener)
    }
}
