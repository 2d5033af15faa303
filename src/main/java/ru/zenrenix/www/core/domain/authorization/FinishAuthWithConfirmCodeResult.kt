/*
 * Lists the outcomes of finishing a code sign-in; isSuccess counts only SUCCESS_AUTH as success,
 * so every other value reads as failure.
 */
package ru.zenrenix.www.core.domain.authorization

enum class FinishAuthWithConfirmCodeResult {
    SUCCESS_AUTH,
    INCORRECT_PHONE,
    CANT_AUTH_OR_RECOVERY_BY_CODE,
    PHONE_NOT_FOUND,
    TIME_IS_OVER,
    INCORRECT_CODE;

    fun isSuccess(): Boolean {
        return this == SUCCESS_AUTH
    }
}
