/*
 * Flags for the client-not-out entry; by default it is hidden and disabled.
 */
package ru.zenrenix.www.order.core.domain.orderinfomenu

data class OrderInfoMenuClientNotOutSettings(
  val isClientNotOutEnabled: Boolean = false,
  val isClientNotOutVisible: Boolean = false
)
