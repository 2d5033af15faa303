/*
 * Holds the referral system settings as a Room row and turns them into the domain
 * ReferralSystemSettings through toReferralSystemSettings.
 */
package ru.zenrenix.www.core.data.database.entity.referralsystem

import androidx.room.Entity
import androidx.room.PrimaryKey
import ru.zenrenix.www.core.domain.usecase.referralsystem.ReferralSystemSettings

/** The taxi park's referral system, as the server sends it: one row. */
@Entity(tableName = "ReferralSystemSettings")
data class ReferralSystemSettingsEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val isUsedReferralSystem: Boolean,
    val driverSum: Float,
    val driverPercent: Float,
    val driverDynamicPriority: Int,
    val driverDynamicPriorityTime: Int,
    val driverOrdersCount: Int,
    val invitedDriverSum: Float,
    val invitedDriverDynamicPriority: Int,
    val invitedDriverDynamicPriorityTime: Int
) {
    /**
     * Copies the driver and invited-driver sums, percent, priorities and order count by name; id
     * and isUsedReferralSystem are not passed on, so code that needs the on/off flag has to read
     * it from the entity.
     */
    fun toReferralSystemSettings() = ReferralSystemSettings(
        driverPercent = driverPercent,
        driverSum = driverSum,
        driverOrdersCount = driverOrdersCount,
        driverDynamicPriority = driverDynamicPriority,
        driverDynamicPriorityTime = driverDynamicPriorityTime,
        invitedDriverSum = invitedDriverSum,
        invitedDriverDynamicPriority = invitedDriverDynamicPriority,
        invitedDriverDynamicPriorityTime = invitedDriverDynamicPriorityTime
    )
}
