/*
 * Binds a text-style attribute row. It shows the attribute's name and current value and makes the
 * whole row a throttled click target. The item's attribute type picks which of the two constructor
 * callbacks that click reaches, and the row never edits the value itself.
 */
package ru.zenrenix.www.carattribute.presentation.adapter

import android.view.View
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.databinding.CarAttributeStringItemBinding
import ru.zenrenix.www.misc.Enums

class AttributeEditTextViewHolder(
        itemView: View,
        private val stringItemClickListener: (CarAttributesEditTextItem) -> Unit,
        private val floatItemClickListener: (CarAttributesEditTextItem) -> Unit
) : BaseViewHolder<CarAttributesEditTextItem>(itemView) {

    private val binding = CarAttributeStringItemBinding.bind(itemView)

    override fun bind(listItem: CarAttributesEditTextItem) {
        binding.textAttributeName.setText(listItem.name)
        binding.textAttributeValue.setText(listItem.itemValue)
        // Num goes to the float callback, while String and any unmatched type fall back to the
        // string callback, so a row of unknown type still responds to clicks.
        when (Enums.AttrValueTypeEnum.value(listItem.attributeType)) {
            Enums.AttrValueTypeEnum.String -> renderStringItem(listItem)
            Enums.AttrValueTypeEnum.Num -> renderFloatItem(listItem)
            else -> renderStringItem(listItem)
        }
    }

    private fun renderStringItem(listItem: CarAttributesEditTextItem) {
        itemView.setThrottleClickListener {
            stringItemClickListener.invoke(listItem)
        }
    }

    private fun renderFloatItem(listItem: CarAttributesEditTextItem) {
        itemView.setThrottleClickListener {
            floatItemClickListener.invoke(listItem)
        }
    }
}
