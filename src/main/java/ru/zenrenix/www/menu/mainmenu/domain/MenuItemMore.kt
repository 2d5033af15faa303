/*
 * Closed set of extra menu items; ten are stateless singletons, and only the operator call carries
 * data.
 */
package ru.zenrenix.www.menu.mainmenu.domain

sealed class MenuItemMore {
  object About : MenuItemMore()
  /**
   * As a data class it compares by value, so two entries with the same flag are equal.
   */
  data class CallToOperator(val isEnabled: Boolean) : MenuItemMore()
  object Feedback : MenuItemMore()
  object PhotoInspection : MenuItemMore()
  object Instruction : MenuItemMore()
  object ReferralSystem : MenuItemMore()
  object Navigation : MenuItemMore()
  object ReturnHome : MenuItemMore()
  object Settings : MenuItemMore()
  object OnBoardComp : MenuItemMore()
  object Reports : MenuItemMore()
}
