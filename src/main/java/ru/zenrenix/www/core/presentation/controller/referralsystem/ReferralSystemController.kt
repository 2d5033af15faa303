/*
 * Writes two server streams into the database on the io scheduler, from onCreate until onDestroy
 * clears them. The settings are stored as they arrive. The statistics are tied to the logged-in
 * user by pairing each one with the latest user.
 */
package ru.zenrenix.www.core.presentation.controller.referralsystem

import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.zenrenix.www.core.data.database.dao.referralsystem.ReferralSystemSettingsDao
import ru.zenrenix.www.core.data.database.dao.referralsystem.ReferralSystemStatisticsDao
import ru.zenrenix.www.core.data.database.entity.referralsystem.ReferralSystemStatisticsEntity
import ru.zenrenix.www.core.data.network.referralsystem.ReferralSystemNetwork
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController

/** Stores the referral settings and the logged-in driver's statistics that the server sends. */
class ReferralSystemController @Inject constructor(
    private val referralSystemNetwork: ReferralSystemNetwork,
    private val settingsDao: ReferralSystemSettingsDao,
    private val statisticsDao: ReferralSystemStatisticsDao
) : BaseSimpleController() {

    override fun onCreate() {
        // combineLatest writes nothing until both a user and some statistics have arrived. After
        // that, a new user rewrites the last statistics under that user's id: statistics of 3
        // drivers and a sum of 150.0, received while user 7 was current, are written again for
        // user 8 when observeUser emits user 8.
        disposeOnDestroy(
            referralSystemNetwork.observeReferralSettings()
                .observeOn(Schedulers.io())
                .subscribeBy(onError = LogUtils::error) { settingsDao.insertOrUpdate(it) },
            Observables.combineLatest(userSource.observeUser(), referralSystemNetwork.observeReferralStatistics())
                .observeOn(Schedulers.io())
                .subscribeBy(onError = LogUtils::error) { (user, statistics) ->
                    statisticsDao.insertOrUpdate(
                        ReferralSystemStatisticsEntity(
                            userId = user.id,
                            invitedDriversCount = statistics.invitedDriversCount,
                            invitedDriversSum = statistics.invitedDriversSum
                        )
                    )
                }
        )
    }
}
