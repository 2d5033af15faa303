/*
 * Immutable driver profile with group, contact, rating and referral figures; every field defaults
 * to zero or an empty string, so DriverInfo() needs no arguments.
 */
package ru.zenrenix.www.core.domain.usecase.driverinfo

data class DriverInfo(
    val groupId: Int = 0,
    val groupName: String = "",
    val driverName: String = "",
    val crewCode: String = "",
    val referralCode: String = "",
    val phone: String = "",
    val rating: Float = 0F,
    val performanceIndicator: Float = 0F,
    val invitedDriversCount: Int = 0,
    val invitedDriversSum: Float = 0F,
)
