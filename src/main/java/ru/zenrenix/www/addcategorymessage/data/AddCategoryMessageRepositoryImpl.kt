/*
 * Loads a driver from the local database as a reactive Single, and reports the server setting for
 * messaging all drivers.
 */
package ru.zenrenix.www.addcategorymessage.data

import io.reactivex.Single
import javax.inject.Inject
import ru.zenrenix.www.ServerSettings
import ru.zenrenix.www.addcategorymessage.domain.Driver
import ru.zenrenix.www.core.data.database.dao.DriverDao
import ru.zenrenix.www.core.data.database.entity.DriverEntity

class AddCategoryMessageRepositoryImpl @Inject constructor(
    private val driverDao: DriverDao
) : AddCategoryMessageRepository {

    /**
     * fromCallable defers the DAO query until subscription, so it runs on the subscriber's
     * scheduler; a null from the DAO makes the Single fail with an error.
     */
    override fun getDriver(driverName: String): Single<Driver> =
        Single.fromCallable { driverDao.getDriverInstance(driverName) }
            .map(DriverEntity::toDriver)

    override fun isCanSendMessageToDrivers(): Boolean = ServerSettings.isAllDriversMessages()
}
