/*
 * Subscribes in onCreate to four driver-info streams and holds them until onDestroy. One pairs the
 * current user with each driver packet and writes the referral code to the database on an io
 * thread. The other three push the driver, the car and the car id into in-memory holders, on
 * whatever thread their stream emits.
 */
package ru.zenrenix.www.core.presentation.controller.driverinfo

import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.zenrenix.www.Core
import ru.zenrenix.www.misc.DriverInfo
import ru.zenrenix.www.core.data.database.dao.driverinfo.DriverInfoDao
import ru.zenrenix.www.core.data.database.entity.driverinfo.DriverInfoEntity
import ru.zenrenix.www.core.data.network.driverinfo.DriverInfoNetwork
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController

/**
 * Stores the driver's data the server sends after the login for the user logged in: the referral
 * code, the first optional string of the driver packet. Keeps the driver and the crew's car that the
 * screens read (Core.getTaximeterData().drvInfo) current.
 */
class DriverInfoController @Inject constructor(
    private val driverInfoNetwork: DriverInfoNetwork,
    private val driverInfoDao: DriverInfoDao
) : BaseSimpleController() {

    override fun onCreate() {
        disposeOnDestroy(
            Observables.combineLatest(userSource.observeUser(), driverInfoNetwork.observeDriverInfo())
                .observeOn(Schedulers.io())
                .subscribeBy(onError = LogUtils::error) { (user, holder) ->
                    holder.value?.let {
                        // combineLatest pairs each new packet with the latest user, and each new
                        // user with the latest packet. A user change therefore rewrites the row
                        // under the new user's id with the last packet's code, while a packet
                        // whose value is null writes nothing.
                        driverInfoDao.insertOrUpdate(DriverInfoEntity(userId = user.id, referralCode = it.referralCode))
                    }
                }
        )
        // Read once, so if getTaximeterData later returns a different object, these subscriptions
        // keep updating the old one.
        val drvInfo = Core.getTaximeterData().drvInfo
        disposeOnDestroy(
            driverInfoNetwork.observeDriverInfo().subscribeBy(onError = LogUtils::error) { holder ->
                holder.value?.let { drvInfo.setDriver(it.driverName, it.driverCrewCode, it.referralCode, it.phone) }
            }
        )
        disposeOnDestroy(
            driverInfoNetwork.observeCarInfo().subscribeBy(onError = LogUtils::error) {
                drvInfo.setCar(it.vendor, it.model, it.color, it.gosNumber)
            }
        )
        disposeOnDestroy(driverInfoNetwork.observeCarId().subscribeBy(onError = LogUtils::error) { DriverInfo.carId = it })
    }
}
