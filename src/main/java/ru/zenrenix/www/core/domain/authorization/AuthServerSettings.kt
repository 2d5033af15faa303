/*
 * Bundles authorization options as four flags plus a code size and delivery channel; by default
 * every flag is false, the size is zero and the channel is SMS.
 */
package ru.zenrenix.www.core.domain.authorization

data class AuthServerSettings(
    val accepted: Boolean = false,
    val usePasswordRecoveryWithCode: Boolean = false,
    val useNewAuthType: Boolean = false,
    val useAuthByPhoneWithCode: Boolean = false,
    val confirmCodeSize: Int = 0,
    val confirmCodeMethod: AuthConfirmCodeMethod = AuthConfirmCodeMethod.SMS,
)
