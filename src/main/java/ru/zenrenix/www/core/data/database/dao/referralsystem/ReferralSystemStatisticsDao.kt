/*
 * Keeps one referral statistics row per user id. Screens observe a user's row as an Optional, and
 * insertOrUpdate either rewrites that row or adds it.
 */
package ru.zenrenix.www.core.data.database.dao.referralsystem

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Observable
import java.util.Optional
import ru.zenrenix.www.core.data.database.dao.BaseDao
import ru.zenrenix.www.core.data.database.entity.referralsystem.ReferralSystemStatisticsEntity

@Dao
abstract class ReferralSystemStatisticsDao : BaseDao<ReferralSystemStatisticsEntity> {

    @Query("SELECT * FROM ReferralSystemStatistics WHERE userId = :userId")
    abstract fun observeReferralSystemStatistics(userId: Long): Observable<Optional<ReferralSystemStatisticsEntity>>

    @Query("SELECT * FROM ReferralSystemStatistics WHERE userId = :userId")
    internal abstract fun getReferralSystemStatistics(userId: Long): ReferralSystemStatisticsEntity?

    /** Each user keeps one row: a new value takes the user's stored row's id. */
    @Transaction
    open fun insertOrUpdate(statistics: ReferralSystemStatisticsEntity) {
        val existing = getReferralSystemStatistics(statistics.userId)
        // Example: user 2 has row 7, so new statistics for user 2 become row 7 through update,
        // while a user without a row gets an insert. The read and the write share one transaction.
        if (existing != null) update(statistics.copy(id = existing.id)) else insert(statistics)
    }
}
