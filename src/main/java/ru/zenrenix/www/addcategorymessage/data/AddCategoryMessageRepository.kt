/*
 * Supplies the model with a driver looked up by name and with the permission flag that seeds its
 * first state.
 */
package ru.zenrenix.www.addcategorymessage.data

import io.reactivex.Single
import ru.zenrenix.www.addcategorymessage.domain.Driver

interface AddCategoryMessageRepository {

    fun getDriver(driverName: String): Single<Driver>

    fun isCanSendMessageToDrivers(): Boolean
}
