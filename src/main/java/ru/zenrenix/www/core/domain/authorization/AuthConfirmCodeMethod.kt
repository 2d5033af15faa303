/*
 * Lists the channels through which a confirmation code can be delivered.
 */
package ru.zenrenix.www.core.domain.authorization

enum class AuthConfirmCodeMethod {
    SMS,
    CALL,
    EMAIL,
}
