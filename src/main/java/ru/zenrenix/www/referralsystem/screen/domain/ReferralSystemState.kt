/*
 * Holds the referral screen's data. The defaults mean nothing has loaded yet: an empty code,
 * absent settings and statistics, and default locale settings.
 */
package ru.zenrenix.www.referralsystem.screen.domain

import java.util.Optional

import ru.zenrenix.www.core.domain.locale.LocaleSettings
import ru.zenrenix.www.core.domain.usecase.referralsystem.ReferralSystemSettings
import ru.zenrenix.www.core.domain.usecase.referralsystem.ReferralSystemStatistics

/**
 * Keep the field order as it is, because the model passes all four values to copy by position.
 */
data class ReferralSystemState(
    val referralCode: String = "",
    val referralSettings: Optional<ReferralSystemSettings> = Optional.empty(),
    val referralStatistics: Optional<ReferralSystemStatistics> = Optional.empty(),
    val localeSettings: LocaleSettings = LocaleSettings()
)
