/*
 * Pairs a start result with a wait count before a resend; the defaults are WAIT_CODE and zero.
 */
package ru.zenrenix.www.core.domain.authorization

data class StartAuthWithConfirmCode(
    val result: StartAuthWithConfirmCodeResult = StartAuthWithConfirmCodeResult.WAIT_CODE,
    val canSendSmsAgainAfterMin: Int = 0
)
