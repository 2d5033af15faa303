package ru.zenrenix.www.menu.mainmenu.domain

/**
 * Destination address
 */
data class DestinationAddress(
    val address: String = "",
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val radius: Int = 0
)
