/*
 * Enumerates three sign-in schemes: login with password, login with password and code, or phone
 * with code.
 */
package ru.zenrenix.www.core.domain.authorization

enum class AuthorizationMethod {
    LOGIN_PASSWORD,
    LOGIN_PASSWORD_CODE,
    PHONE_CODE,
}
