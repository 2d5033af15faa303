package ru.zenrenix.www.account.core.presentation.adapter

import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

data class AddSbpAccountItem(
    override val id: Long = 0L
) : BaseListItem {

    /**
     * Fixed value, the same for every instance whatever its id.
     */
    override val typeId: Int = 103

}
