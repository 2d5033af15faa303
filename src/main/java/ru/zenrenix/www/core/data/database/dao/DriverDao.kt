package ru.zenrenix.www.core.data.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import ru.zenrenix.www.core.data.database.entity.DriverEntity

@Dao
abstract class DriverDao : BaseDao<DriverEntity> {

    @Query("SELECT * FROM drivers WHERE name = :name")
    abstract fun getDriver(name: String): DriverEntity?

    /** The driver of this name; a new one is added first. */
    @Transaction
    open fun getDriverInstance(name: String): DriverEntity =
        getDriver(name) ?: DriverEntity(id = insert(DriverEntity(name = name)), name = name)
}
