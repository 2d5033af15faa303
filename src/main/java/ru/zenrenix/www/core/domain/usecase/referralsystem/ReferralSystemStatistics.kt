package ru.zenrenix.www.core.domain.usecase.referralsystem

/** The drivers the driver invited and what they brought him. */
data class ReferralSystemStatistics(val invitedDriversCount: Int, val invitedDriversSum: Float)
