/*
 * Turns three DAO streams into the domain streams the referral screen reads. Settings and
 * statistics entities are mapped to domain types inside their Optional, so an absent row stays
 * Optional.empty. The referral code comes from driver info. Statistics and driver info are looked
 * up by the user id captured at construction, while settings are observed with no user filter.
 */
package ru.zenrenix.www.referralsystem.core.data

import io.reactivex.Observable

import java.util.Optional

import javax.inject.Inject

import ru.zenrenix.www.core.data.database.dao.driverinfo.DriverInfoDao
import ru.zenrenix.www.core.data.database.dao.referralsystem.ReferralSystemSettingsDao
import ru.zenrenix.www.core.data.database.dao.referralsystem.ReferralSystemStatisticsDao
import ru.zenrenix.www.core.data.database.entity.referralsystem.ReferralSystemSettingsEntity
import ru.zenrenix.www.core.data.database.entity.referralsystem.ReferralSystemStatisticsEntity
import ru.zenrenix.www.core.data.usersource.UserSource
import ru.zenrenix.www.core.domain.repository.ReferralSystemRepository
import ru.zenrenix.www.core.domain.usecase.referralsystem.ReferralSystemSettings
import ru.zenrenix.www.core.domain.usecase.referralsystem.ReferralSystemStatistics
import ru.zenrenix.www.core.presentation.extensions.getOrNull

internal class ReferralSystemRepositoryImpl @Inject constructor(
    userSource: UserSource,
    private val referralSystemSettingsDao: ReferralSystemSettingsDao,
    private val referralSystemStatisticsDao: ReferralSystemStatisticsDao,
    private val driverInfoDao: DriverInfoDao,
) : ReferralSystemRepository {

    /**
     * Read once when the repository is created, so later changes to the user in UserSource do not
     * reach these queries.
     */
    private val userId = userSource.user.id

    override fun observeReferralSystemSettings(): Observable<Optional<ReferralSystemSettings>> =
        referralSystemSettingsDao.observeReferralSystemSettings()
            .map { it.map(ReferralSystemSettingsEntity::toReferralSystemSettings) }

    override fun observeReferralStatistics(): Observable<Optional<ReferralSystemStatistics>> =
        referralSystemStatisticsDao.observeReferralSystemStatistics(userId)
            .map { it.map(ReferralSystemStatisticsEntity::toReferralSystemStatistics) }

    /**
     * When driver info is absent or its referral code is null, an empty string is emitted, so
     * subscribers never receive null.
     */
    override fun observeReferralCode(): Observable<String> =
        driverInfoDao.observeDriverInfo(userId)
            .map { it.getOrNull()?.referralCode.orEmpty() }
}
