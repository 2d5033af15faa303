/*
 * Binds one filter content item into a row that shows either a single title or a title with a
 * description under it. A description is filled only for the destination-address-radius type,
 * taken from the item's value of that same list type and decoded with getDestinationAddressText.
 * The row is dimmed and cannot be clicked unless the holder is enabled or the item allows editing.
 * A click hands the item to onAddressClickListener.
 */
package ru.zenrenix.www.orderfilters.orderfiltersdistrsedit.presentation.adapter

import android.view.View
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderDistribsEnum
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFilterDistrContentItemResponse
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.orderfilters.databinding.ItemOrderFilterSelectWithDescriptionBinding
import ru.zenrenix.www.orderfilters.orderfiltersdistrsedit.data.getDestinationAddressText

/**
 * enabled applies to every row this holder binds; canEdit can still unlock a single item when
 * enabled is false.
 */
class OrderAddFilterSelectWithDescriptionViewHolder(itemView: View, private val onAddressClickListener: (item: OrderFilterDistrContentItemResponse) -> Unit, private val enabled: Boolean)
    : BaseViewHolder<OrderFilterDistrContentItemResponse>(itemView) {

    private val binding = ItemOrderFilterSelectWithDescriptionBinding.bind(itemView)

    override fun bind(listItem: OrderFilterDistrContentItemResponse) {
        binding.filterName.setText(listItem.name)
        binding.filterSingleName.setText(listItem.name)

        // затемнение названия для недоступных фильтров
        val alpha = if (enabled || listItem.canEdit) 1f else 0.45f
        // With enabled false and canEdit false, the alpha is 0.45f; if either is true, it is 1f.
        binding.filterName.alpha = alpha
        binding.filterSingleName.alpha = alpha
        binding.filterDescription.alpha = alpha

        // Описание фильта. Если поле пустое то передаем пустую строку
        var filterDescription = ""
        // Types are matched by enum ordinal, so stored type codes must follow the declaration
        // order of OrderDistribsEnum.
        val ADRESS_MAP_POINT_TYPE = OrderDistribsEnum.DESTINATION_ADDRESS_RADIUS.ordinal
        if (listItem.type == ADRESS_MAP_POINT_TYPE) {
            // The first value with the matching listType is used, and its name holds the
            // DestinationAddress JSON.
            val destinationAddressText = listItem.values?.find { it.listType == ADRESS_MAP_POINT_TYPE }
            if (destinationAddressText != null) {
                filterDescription = getDestinationAddressText(destinationAddressText.name)
            }
        }
        // filterName appears only alongside a description.
        binding.filterName.visibility = if (filterDescription.isNotEmpty()) View.VISIBLE else View.GONE
        LogUtils.debug("filterDescription $enabled listItem == $listItem")
        binding.filterDescription.setText(filterDescription)
        binding.filterDescription.visibility = if(filterDescription.isNotEmpty()) View.VISIBLE else View.GONE
        // Exactly one title view is visible: filterSingleName when there is no description,
        // otherwise filterName with filterDescription.
        binding.filterSingleName.visibility = if(filterDescription.isEmpty()) View.VISIBLE else View.GONE

        // Если фильтр доступен для использования то реагируем на него.
        if (enabled || listItem.canEdit) {
            // Disabled items get their listener cleared below.
            binding.filterContent.setOnClickListener {
                onAddressClickListener.invoke(listItem)
            }
        } else {
            // The holder is reused for other items, so a listener set by an earlier bind would
            // otherwise stay attached.
            binding.filterContent.setOnClickListener(null)
        }

    }
}
