/*
 * Cashbox row kinds; list items report each entry's ordinal as their type id.
 */
package ru.zenrenix.www.cashbox.maincashbox.presentation.adapter

enum class CashboxMenuItemType {
    CASHBOX_MENU,
    CASHBOX_REPORT,
    CASHBOX_DIVIDER,
}
