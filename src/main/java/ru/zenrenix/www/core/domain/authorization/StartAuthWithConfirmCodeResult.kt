/*
 * Lists the outcomes of requesting a confirmation code, from a sent code through rejections for
 * the phone, crew or driver.
 */
package ru.zenrenix.www.core.domain.authorization

enum class StartAuthWithConfirmCodeResult {
    SUCCESS_SEND_CODE,
    INCORRECT_PHONE,
    CANT_AUTH_OR_RECOVERY_BY_CODE,
    PHONE_NOT_FOUND,
    WAIT_CODE,
    CREW_NOT_FOUND,
    DRIVER_FIRED,
    DRIVER_BLOCKED
}
