/*
 * Models each outcome of an authorization attempt as a subtype of one sealed class, pairing a
 * numeric code with a string resource id for its message. The boolean flags check the runtime
 * type, not the code, so a subtype built with a non-default code is still classified by its class.
 * Codes 0 to 21 run in sequence, then jump to 255 and 256, and two subtypes share Int.MIN_VALUE.
 */
package ru.zenrenix.www.core.data.network.authorization

import ru.zenrenix.www.core.R

sealed class CommonAuthorizationResult {
    /**
     * Each subtype supplies a default for both values through its constructor, but any caller may
     * pass others, so code and type need not agree.
     */
    abstract val code: Int
    abstract val textRes: Int

    /**
     * True only for Fired and Blocked; other failures such as CarDeleted or TokenSessionIsOver
     * give false here.
     */
    val isBlocking get() = this is Fired || this is Blocked
    val isSuccess get() = this is Success
    /**
     * The exact negation of isSuccess, whereas isNotSkip below is true for every subtype except
     * Skip, including Default and every error.
     */
    val isNotSuccess get() = this !is Success
    val isNotSkip get() = this !is Skip
    val isWrongVersion get() = this is WrongVersion

    /**
     * As a data class, equality compares both fields, so Success() equals Success() but
     * Success(code = 5) does not.
     */
    data class Success(
        override val code: Int = 0,
        override val textRes: Int = Int.MIN_VALUE
    ) : CommonAuthorizationResult()

    data class LoginOrPassIncorrect(
        override val code: Int = 1,
        override val textRes: Int = R.string.login_or_pass_incorrect
    ) : CommonAuthorizationResult()

    data class Fired(
        override val code: Int = 2,
        override val textRes: Int = R.string.you_fired
    ) : CommonAuthorizationResult()

    data class Blocked(
        override val code: Int = 3,
        override val textRes: Int = R.string.you_blocked
    ) : CommonAuthorizationResult()

    data class CarDeleted(
        override val code: Int = 4,
        override val textRes: Int = R.string.your_car_deleted_from_db
    ) : CommonAuthorizationResult()

    data class CrewDeleted(
        override val code: Int = 5,
        override val textRes: Int = R.string.you_crew_deleted_from_db
    ) : CommonAuthorizationResult()

    /**
     * Success, Empty1, PhoneNotFound, PhoneIsIncorrect, the Code* warnings, DoubleAuthorization
     * and Skip set textRes to Int.MIN_VALUE, which is not an Android resource id, so code that
     * loads textRes has to test for it first.
     */
    data class Empty1(
        override val code: Int = 6,
        override val textRes: Int = Int.MIN_VALUE
    ) : CommonAuthorizationResult()

    data class NoShift(
        override val code: Int = 7,
        override val textRes: Int = R.string.no_shift
    ) : CommonAuthorizationResult()

    data class CrewNotFound(
        override val code: Int = 8,
        override val textRes: Int = R.string.db_not_found_your_crew
    ) : CommonAuthorizationResult()

    data class CarNotFound(
        override val code: Int = 9,
        override val textRes: Int = R.string.db_not_found_your_car
    ) : CommonAuthorizationResult()

    data class ConnectionsLimit(
        override val code: Int = 10,
        override val textRes: Int = R.string.connections_limiting
    ) : CommonAuthorizationResult()

    data class DriverDeleted(
        override val code: Int = 11,
        override val textRes: Int = R.string.driver_deleted
    ) : CommonAuthorizationResult()

    data class PhoneNotFound(
        override val code: Int = 12,
        override val textRes: Int = Int.MIN_VALUE
    ) : CommonAuthorizationResult()

    data class PhoneIsIncorrect(
        override val code: Int = 13,
        override val textRes: Int = Int.MIN_VALUE
    ) : CommonAuthorizationResult()

    data class CodeInProgress(
        override val code: Int = 14,
        override val textRes: Int = Int.MIN_VALUE
    ) : CommonAuthorizationResult()

    data class CodeWarningPhoneIsEmpty(
        override val code: Int = 15,
        override val textRes: Int = Int.MIN_VALUE
    ) : CommonAuthorizationResult()

    data class CodeWarningEmailIsEmpty(
        override val code: Int = 16,
        override val textRes: Int = Int.MIN_VALUE
    ) : CommonAuthorizationResult()

    data class CodeWasSentRecently(
        override val code: Int = 17,
        override val textRes: Int = R.string.s_auth_sms_error_wait_code
    ) : CommonAuthorizationResult()

    data class CodeTimeoutIsOver(
        override val code: Int = 18,
        override val textRes: Int = R.string.s_auth_sms_error_oud_time
    ) : CommonAuthorizationResult()

    data class CodeIsWrong(
        override val code: Int = 19,
        override val textRes: Int = R.string.s_auth_sms_error_incorrect_code
    ) : CommonAuthorizationResult()

    data class TokenIsWrong(
        override val code: Int = 20,
        override val textRes: Int = R.string.token_is_wrong
    ) : CommonAuthorizationResult()

    data class TokenSessionIsOver(
        override val code: Int = 21,
        override val textRes: Int = R.string.session_is_over
    ) : CommonAuthorizationResult()

    /**
     * 0xff is 255 and DoubleAuthorization's 0x100 is 256, so a code range check over 0 to 21
     * misses both.
     */
    data class WrongVersion(
        override val code: Int = 0xff,
        override val textRes: Int = R.string.s_need_update_application
    ) : CommonAuthorizationResult()

    data class DoubleAuthorization(
        override val code: Int = 0x100,
        override val textRes: Int = Int.MIN_VALUE
    ) : CommonAuthorizationResult()

    /**
     * Default and Skip share Int.MIN_VALUE as code, so only their types tell them apart; Default
     * alone carries a message.
     */
    data class Default(
        override val code: Int = Int.MIN_VALUE,
        override val textRes: Int = R.string.unknown_error
    ) : CommonAuthorizationResult()

    data class Skip(
        override val code: Int = Int.MIN_VALUE,
        override val textRes: Int = Int.MIN_VALUE
    ) : CommonAuthorizationResult()
}
