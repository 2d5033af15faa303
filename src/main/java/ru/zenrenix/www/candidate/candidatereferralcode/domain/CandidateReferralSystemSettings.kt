/*
 * Immutable value holding referral-system settings; each field has a default, so it can be built
 * with no arguments.
 */
package ru.zenrenix.www.candidate.candidatereferralcode.domain

data class CandidateReferralSystemSettings(
    val currency: String = "",
    val isUsedReferralSystem: Boolean = false,
    val invitedDriverSum: Float = 0f,
    val invitedDriverDynamicPriority: Int = 0,
    val invitedDriverDynamicPriorityTime: Int = 0,
)
