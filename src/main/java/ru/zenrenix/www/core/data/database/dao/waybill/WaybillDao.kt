/*
 * Stores a user's current waybill and that user's list of waybills; both are observed and emit
 * again when their table changes.
 */
package ru.zenrenix.www.core.data.database.dao.waybill

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Observable
import java.util.Optional
import ru.zenrenix.www.core.data.database.entity.waybill.CurrentWaybillEntity
import ru.zenrenix.www.core.data.database.entity.waybill.WaybillEntity

@Dao
interface WaybillDao {

    @Query("SELECT * FROM current_waybill WHERE user_id = :userId")
    fun observeCurrentWaybill(userId: Long): Observable<Optional<CurrentWaybillEntity>>

    /**
     * A row that conflicts on a key is deleted and this one is inserted instead of the insert
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCurrentWaybill(currentWaybill: CurrentWaybillEntity)

    @Query("SELECT * FROM waybill WHERE user_id = :userId")
    fun observeWaybills(userId: Long): Observable<List<WaybillEntity>>

    /**
     * Matches by server id within the user; no match removes nothing.
     */
    @Query("DELETE FROM waybill WHERE user_id = :userId AND remote_id = :remoteId")
    fun deleteWaybill(userId: Long, remoteId: Int)

    @Insert
    fun insertWaybill(waybill: WaybillEntity)
}
