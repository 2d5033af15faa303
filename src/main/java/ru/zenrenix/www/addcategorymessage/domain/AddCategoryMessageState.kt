/*
 * Screen state: whether the list offers the all-drivers entry, off by default.
 */
package ru.zenrenix.www.addcategorymessage.domain

data class AddCategoryMessageState(
    val isCanSendMessageToDrivers: Boolean = false
)
