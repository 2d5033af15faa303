package ru.zenrenix.www.core.data.database.entity.referralsystem

import androidx.room.Entity
import androidx.room.PrimaryKey
import ru.zenrenix.www.core.domain.usecase.referralsystem.ReferralSystemStatistics

/** The drivers a user invited, as the server counts them: one row a user. */
@Entity(tableName = "ReferralSystemStatistics")
data class ReferralSystemStatisticsEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val userId: Long,
    val invitedDriversCount: Int,
    val invitedDriversSum: Float
) {
    fun toReferralSystemStatistics() = ReferralSystemStatistics(invitedDriversCount, invitedDriversSum)
}
