/*
 * Keeps the referral settings as a single row. Screens observe it as an Optional that is empty
 * while no row exists, and insertOrUpdate writes into that row.
 */
package ru.zenrenix.www.core.data.database.dao.referralsystem

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Observable
import java.util.Optional
import ru.zenrenix.www.core.data.database.dao.BaseDao
import ru.zenrenix.www.core.data.database.entity.referralsystem.ReferralSystemSettingsEntity

@Dao
abstract class ReferralSystemSettingsDao : BaseDao<ReferralSystemSettingsEntity> {

    @Query("SELECT * FROM ReferralSystemSettings LIMIT 1")
    abstract fun observeReferralSystemSettings(): Observable<Optional<ReferralSystemSettingsEntity>>

    @Query("SELECT * FROM ReferralSystemSettings LIMIT 1")
    internal abstract fun getReferralSystemSettings(): ReferralSystemSettingsEntity?

    /** The one row stays one row: a new value takes the stored row's id. */
    @Transaction
    open fun insertOrUpdate(settings: ReferralSystemSettingsEntity) {
        val existing = getReferralSystemSettings()
        // Example: the stored row has id 3 and the new settings have id 0. The copy gets id 3, so
        // update rewrites row 3 instead of a second row being added.
        if (existing != null) update(settings.copy(id = existing.id)) else insert(settings)
    }
}
