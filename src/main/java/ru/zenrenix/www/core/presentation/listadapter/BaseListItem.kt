package ru.zenrenix.www.core.presentation.listadapter

/** A row of a list: id tells rows apart, typeId picks the row's view holder creator. */
interface BaseListItem {
    val id: Long
    val typeId: Int
}
