package ru.zenrenix.www.core.domain.usecase.referralsystem

/**
 * What the referral system gives: the driver who invites (a percent and/or a sum over a count of
 * the invited driver's orders, a dynamic priority for some minutes) and the invited driver.
 */
data class ReferralSystemSettings(
    val driverPercent: Float,
    val driverSum: Float,
    val driverOrdersCount: Int,
    val driverDynamicPriority: Int,
    val driverDynamicPriorityTime: Int,
    val invitedDriverSum: Float,
    val invitedDriverDynamicPriority: Int,
    val invitedDriverDynamicPriorityTime: Int
)
