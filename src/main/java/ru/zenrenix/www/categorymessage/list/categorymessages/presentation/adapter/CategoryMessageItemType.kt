package ru.zenrenix.www.categorymessage.list.categorymessages.presentation.adapter

/** The view types of this inbox's rows; the ordinal is the type id. */
internal enum class CategoryMessageItemType {
    DIVIDER
}
