package ru.zenrenix.www.core.data.network.driverinfo

import ru.zenrenix.www.core.domain.usecase.driverinfo.DriverInfo

data class DriverInfoResponse(
    val driverName: String = "",
    val driverCrewCode: String = "",
    val optionalString1: String = "",
    val optionalString2: String = "",
    val intValue: Int = 0,
    val floatValue: Float = 0F,
    val rating: Float = 0F,
    val id: Int = 0,
    val groupName: String = "",
    val performanceIndicator: Float = 0F
) {
    /** The driver's data as the screens use it: the optional strings are the referral code and the phone. */
    fun toDriverInfo() = DriverInfo(
        groupId = id,
        groupName = groupName,
        driverName = driverName,
        crewCode = driverCrewCode,
        referralCode = optionalString1,
        phone = optionalString2,
        rating = rating,
        performanceIndicator = performanceIndicator,
        invitedDriversCount = intValue,
        invitedDriversSum = floatValue
    )
}
