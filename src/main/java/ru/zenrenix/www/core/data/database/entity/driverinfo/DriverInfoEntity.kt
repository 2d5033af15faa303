/*
 * Stores a driver's referral code in Room, each row tied to a user through user_id.
 */
package ru.zenrenix.www.core.data.database.entity.driverinfo

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import ru.zenrenix.www.core.data.database.entity.UserEntity

/**
 * The foreign key makes deleting a UserEntity row also delete its driver_info rows; the user_id
 * index serves that lookup.
 */
@Entity(
    tableName = "driver_info",
    indices = [Index(value = ["user_id"])],
    foreignKeys = [ForeignKey(
        entity = UserEntity::class,
        parentColumns = ["id"],
        childColumns = ["user_id"],
        onDelete = ForeignKey.CASCADE
    )]
)
data class DriverInfoEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    @ColumnInfo(name = "user_id")
    val userId: Long,
    @ColumnInfo(name = "referral_code")
    val referralCode: String
)
