/*
 * Enumerates the kinds of entries an order's info menu can hold.
 */
package ru.zenrenix.www.order.core.domain.orderinfo

enum class OrderInfoTypeMenuItem {
  NAVIGATOR,
  CALL_OPERATOR,
  ALARM,
  CLIENT_NOT_OUT,
  REFUSE_ORDER,
  TAXIMETER,
  TARIFF_SCRIPT_BUTTONS,
  LEASE_CONTRACT
}
