/*
 * Holds the order alarm switch and the long-click flag.
 */
package ru.zenrenix.www.order.core.domain

data class AlarmSettings(
    val isAlarmEnabled: Boolean = true,
    val isUsedLongClick: Boolean = false
)
