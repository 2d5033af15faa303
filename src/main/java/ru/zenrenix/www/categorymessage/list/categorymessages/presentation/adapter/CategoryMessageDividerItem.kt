/*
 * Divider list row whose view type is the DIVIDER ordinal and whose id defaults to zero.
 */
package ru.zenrenix.www.categorymessage.list.categorymessages.presentation.adapter

import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

internal data class CategoryMessageDividerItem(
    override val id: Long = 0
) : BaseListItem {

    override val typeId: Int = CategoryMessageItemType.DIVIDER.ordinal
}
