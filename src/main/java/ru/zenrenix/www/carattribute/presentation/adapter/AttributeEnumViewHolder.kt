/*
 * Binds a drop-down attribute row. The spinner lists either the item's enum labels or its numeric
 * options as float strings and preselects the current value. A picked entry is reported to the
 * listener as the attribute id plus that string, and clicking anywhere on the row opens the
 * spinner.
 */
package ru.zenrenix.www.carattribute.presentation.adapter

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.databinding.CarAttributeSpinnerItemBinding
import ru.zenrenix.www.misc.Enums

class AttributeEnumViewHolder(
        itemView: View,
        private val enumClickListener: (Int, String) -> Unit
) : BaseViewHolder<CarAttributesEnumItem>(itemView) {

    private val binding = CarAttributeSpinnerItemBinding.bind(itemView)

    override fun bind(listItem: CarAttributesEnumItem) {
        binding.textAttributeName.setText(listItem.name)
        val type = Enums.AttrValueTypeEnum.value(listItem.attributeType)
        renderEnumItem(listItem, type)
    }

    private fun renderEnumItem(listItem: CarAttributesEnumItem, type: Enums.AttrValueTypeEnum) {
        // Any type other than Enum is shown from floatListValues, each passed through
        // toFloat().toString(), so 5 is displayed as "5.0".
        val enumValues = when (type) {
            Enums.AttrValueTypeEnum.Enum -> listItem.enumValues
            else -> listItem.floatListValues.map { it.toFloat().toString() }
        }
        val adapter = ArrayAdapter(itemView.context, android.R.layout.simple_spinner_item, enumValues)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        itemView.setThrottleClickListener {
            binding.spinnerAttributeValue.performClick()
        }
        binding.spinnerAttributeValue.apply {
            this.adapter = adapter
            // itemValue must equal a displayed string exactly: "5" does not match "5.0", and
            // indexOf then gives -1.
            setSelection(enumValues.indexOf(listItem.itemValue))
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) {
                    // nothing to do.
                }

                override fun onItemSelected(
                        parent: AdapterView<*>?, itemSelected: View?, selectedItemPosition: Int, selectedId: Long
                ) {
                    // The value is rebuilt the same way as the displayed list, so the listener
                    // gets exactly the text shown at that position.
                    val str = when (type) {
                        Enums.AttrValueTypeEnum.Enum -> listItem.enumValues[selectedItemPosition]
                        else -> listItem.floatListValues[selectedItemPosition].toFloat().toString()
                    }
                    enumClickListener.invoke(listItem.attributeId, str)
                }
            }
        }
    }
}
