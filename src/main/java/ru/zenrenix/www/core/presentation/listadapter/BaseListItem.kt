package ru.zenrenix.www.core.presentation.listadapter

/**
 * A row of a MultiHolderAdapter: typeId picks its view holder creator, id tells rows apart.
 */
interface BaseListItem {
    val id: Long
    val typeId: Int
}
