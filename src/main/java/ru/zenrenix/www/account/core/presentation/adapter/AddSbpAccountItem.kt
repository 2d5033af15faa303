package ru.zenrenix.www.account.core.presentation.adapter

import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

/** The row of an accounts list that adds an SBP account; its layout's id is its view type. */
internal data class AddSbpAccountItem(
    override val id: Long = 0,
    override val typeId: Int = ru.zenrenix.www.account.R.layout.item_add_bank_card
) : BaseListItem
