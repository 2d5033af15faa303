/*
 * Room access to driver_info rows keyed by user_id: a live stream of one user's row, and an
 * insert-or-update that reuses the stored primary key.
 */
package ru.zenrenix.www.core.data.database.dao.driverinfo

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Observable
import java.util.Optional
import ru.zenrenix.www.core.data.database.dao.BaseDao
import ru.zenrenix.www.core.data.database.entity.driverinfo.DriverInfoEntity

@Dao
abstract class DriverInfoDao : BaseDao<DriverInfoEntity> {
    @Query("SELECT * FROM driver_info WHERE user_id = :userId")
    abstract fun observeDriverInfo(userId: Long): Observable<Optional<DriverInfoEntity>>

    @Query("SELECT * FROM driver_info WHERE user_id = :userId")
    internal abstract fun getDriverInfo(userId: Long): DriverInfoEntity?

    @Transaction
    open fun insertOrUpdate(driverInfo: DriverInfoEntity) {
        // The lookup and the write share one transaction, and the stored id replaces the incoming
        // one, so the existing row is updated rather than a second row added.
        val existingObject = getDriverInfo(userId = driverInfo.userId)
        if (existingObject != null) {
            update(driverInfo.copy(id = existingObject.id))
        } else {
            insert(driverInfo)
        }
    }
}
