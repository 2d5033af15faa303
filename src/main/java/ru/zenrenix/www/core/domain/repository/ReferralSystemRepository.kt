/*
 * Streams the referral system's data. The settings and the statistics come wrapped in Optional, so
 * either may be absent, while the referral code always comes as a plain string.
 */
package ru.zenrenix.www.core.domain.repository

import io.reactivex.Observable
import java.util.Optional
import ru.zenrenix.www.core.domain.usecase.referralsystem.ReferralSystemSettings
import ru.zenrenix.www.core.domain.usecase.referralsystem.ReferralSystemStatistics

interface ReferralSystemRepository {

    fun observeReferralSystemSettings(): Observable<Optional<ReferralSystemSettings>>

    fun observeReferralStatistics(): Observable<Optional<ReferralSystemStatistics>>

    fun observeReferralCode(): Observable<String>
}
