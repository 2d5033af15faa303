/*
 * Parses the server's referral-settings and statistics packets and publishes each result on its
 * own NetworkSubject; observers read the results through the two observe methods. Each receive
 * method reads its fields from the buffer's current position, in the order the constructor
 * arguments are written. The caller must therefore pass a buffer that is already at the start of
 * the body and set to the byte order the server used.
 */
package ru.zenrenix.www.core.data.network.referralsystem

import io.reactivex.Observable
import java.nio.ByteBuffer
import javax.inject.Inject
import javax.inject.Singleton
import ru.zenrenix.www.core.data.database.entity.referralsystem.ReferralSystemSettingsEntity
import ru.zenrenix.www.core.data.network.NetworkSubject
import ru.zenrenix.www.core.domain.usecase.referralsystem.ReferralSystemStatistics

/** The referral system's settings and the driver's statistics the server sends after the login. */
@Singleton
class ReferralSystemNetwork @Inject constructor() {

    private val settingsSubject = NetworkSubject<ReferralSystemSettingsEntity>()
    private val statisticsSubject = NetworkSubject<ReferralSystemStatistics>()

    fun observeReferralSettings(): Observable<ReferralSystemSettingsEntity> = settingsSubject.observeValue()

    fun observeReferralStatistics(): Observable<ReferralSystemStatistics> = statisticsSubject.observeValue()

    fun receiveReferralSettings(body: ByteBuffer) {
        // Eight four-byte fields, 32 bytes in all: two floats, three ints, a float, then two ints.
        // isUsedReferralSystem is true for every settings packet received.
        settingsSubject.onNext(
            ReferralSystemSettingsEntity(
                isUsedReferralSystem = true,
                driverSum = body.getFloat(),
                driverPercent = body.getFloat(),
                driverDynamicPriority = body.getInt(),
                driverDynamicPriorityTime = body.getInt(),
                driverOrdersCount = body.getInt(),
                invitedDriverSum = body.getFloat(),
                invitedDriverDynamicPriority = body.getInt(),
                invitedDriverDynamicPriorityTime = body.getInt()
            )
        )
    }

    fun receiveReferralStatistics(body: ByteBuffer) {
        // An int and then a float, 8 bytes; Kotlin evaluates the arguments left to right, so the
        // int goes to the first parameter.
        statisticsSubject.onNext(ReferralSystemStatistics(body.getInt(), body.getFloat()))
    }
}
