/*
 * Kinds of car attribute rows; each item's typeId is one of these ordinals.
 */
package ru.zenrenix.www.carattribute.presentation.adapter

enum class CarAttributesItemType {
    BOOLEAN_ITEM, TEXT_ITEM, ENUM_ITEM
}
