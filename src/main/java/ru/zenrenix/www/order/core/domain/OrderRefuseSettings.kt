/*
 * Holds two flags: whether refusing is enabled and whether refuse reasons exist.
 */
package ru.zenrenix.www.order.core.domain

data class OrderRefuseSettings(
    val isRefuseEnabled: Boolean = false,
    val isRefuseReasonsExist: Boolean = false
)
