/*
 * Binds an on/off attribute row. It shows the name, sets the switch to the item's boolValue and
 * reports each later toggle with the item and its new state.
 */
package ru.zenrenix.www.carattribute.presentation.adapter

import android.view.View
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.databinding.CarAttributeSwitchItemBinding

class AttributeSwitchItemViewHolder(
        itemView: View,
        private val switchItemClickListener: (CarAttributesBoolItem, Boolean) -> Unit
) : BaseViewHolder<CarAttributesBoolItem>(itemView) {

    private val binding = CarAttributeSwitchItemBinding.bind(itemView)

    override fun bind(listItem: CarAttributesBoolItem) {
        binding.textAttributeName.setText(listItem.name)
        renderSwitchItem(listItem)
    }

    private fun renderSwitchItem(listItem: CarAttributesBoolItem) {
        // Clearing the listener first stops the isChecked assignment on a recycled row from
        // reporting a toggle for the previous item; the row-level click listener is dropped as
        // well.
        binding.switchAttributeValue.setOnCheckedChangeListener(null)
        itemView.setOnClickListener(null)
        binding.switchAttributeValue.apply {
            isChecked = listItem.boolValue
            setOnCheckedChangeListener { buttonView, isChecked ->
                switchItemClickListener.invoke(listItem, isChecked)
            }
        }
    }
}
