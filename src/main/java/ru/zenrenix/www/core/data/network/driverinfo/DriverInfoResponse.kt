/*
 * Holds the driver's profile as the server sends it, with every field empty or zero by default.
 * toDriverInfo copies it field by field into the domain DriverInfo; the only rename is
 * driverCrewCode to crewCode.
 */
package ru.zenrenix.www.core.data.network.driverinfo

import ru.zenrenix.www.core.domain.usecase.driverinfo.DriverInfo

/**
 * Keep toDriverInfo in step with any field added here, or the screens will not see it.
 */
data class DriverInfoResponse(
    val driverName: String = "",
    val driverCrewCode: String = "",
    val referralCode: String = "",
    val phone: String = "",
    val invitedDriversCount: Int = 0,
    val invitedDriversSum: Float = 0F,
    val rating: Float = 0F,
    val groupId: Int = 0,
    val groupName: String = "",
    val performanceIndicator: Float = 0F
) {
    /** The driver's data as the screens use it. */
    fun toDriverInfo() = DriverInfo(
        groupId = groupId,
        groupName = groupName,
        driverName = driverName,
        crewCode = driverCrewCode,
        referralCode = referralCode,
        phone = phone,
        rating = rating,
        performanceIndicator = performanceIndicator,
        invitedDriversCount = invitedDriversCount,
        invitedDriversSum = invitedDriversSum
    )
}
