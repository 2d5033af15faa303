package ru.zenrenix.www.core.presentation.taximeter

import java.io.Serializable

/** The driver and car a bill names. */
data class TaximeterDriverInfo(
    val driverName: String = "",
    val crewCode: String = "",
    val phone: String = "",
    val mark: String = "",
    val model: String = "",
    val color: String = "",
    val number: String = "",
    val groupName: String = "",
    val groupId: Int = 0
) : Serializable
