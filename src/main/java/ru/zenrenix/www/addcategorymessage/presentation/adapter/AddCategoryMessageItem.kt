/*
 * A choice entry: a stable id, the string resource for its label, and type 0 for every entry.
 */
package ru.zenrenix.www.addcategorymessage.presentation.adapter

import androidx.annotation.StringRes
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

data class AddCategoryMessageItem(
    override val id: Long,
    @StringRes val nameRes: Int
) : BaseListItem {

    override val typeId: Int = 0
}
