package ru.zenrenix.www.core.data.network.driverinfo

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
)
