/*
 * Pairs a finish result with a driver ID and password; when no result is given, it defaults to
 * TIME_IS_OVER.
 */
package ru.zenrenix.www.core.domain.authorization

data class FinishAuthWithConfirmCode(
    val result: FinishAuthWithConfirmCodeResult = FinishAuthWithConfirmCodeResult.TIME_IS_OVER,
    val driverId: Int = 0,
    val password: String = ""
)
