/*
 * Each info menu entry is a sealed case, so a when over them can be exhaustive.
 */
package ru.zenrenix.www.order.core.domain.orderinfomenu

import android.net.Uri

sealed class OrderInfoMenuItem {
  object Navigator : OrderInfoMenuItem()

  data class CallOperator(val isEnabled: Boolean) : OrderInfoMenuItem()

  data class Alarm(val isLongClickable: Boolean) : OrderInfoMenuItem()

  object ClientNotOut : OrderInfoMenuItem()

  object RefuseOrder : OrderInfoMenuItem()

  object Taximeter : OrderInfoMenuItem()

  /**
   * Lambdas compare by identity, so buttons holding distinct action instances never compare equal.
   */
  data class TariffScriptButton(val name: String, val isLongClickable: Boolean, val action: () -> Unit) : OrderInfoMenuItem()

  data class LeaseContract(val isClickable: Boolean, val uri: Uri?) : OrderInfoMenuItem()
}
