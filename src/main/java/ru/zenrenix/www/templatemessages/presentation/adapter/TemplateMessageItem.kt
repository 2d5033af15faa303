/*
 * List row for one template; its view type 0 matches the creator's.
 */
package ru.zenrenix.www.templatemessages.presentation.adapter

import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

data class TemplateMessageItem(
    override val id: Long,
    val text: String,
    val isFromServer: Boolean
) : BaseListItem {

    override val typeId: Int = 0
}
