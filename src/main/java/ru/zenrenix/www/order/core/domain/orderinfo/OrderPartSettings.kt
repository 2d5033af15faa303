/*
 * Holds per-order options; chatting with the client stays off unless set.
 */
package ru.zenrenix.www.order.core.domain.orderinfo

data class OrderPartSettings(
  val canChatClient: Boolean = false
)
