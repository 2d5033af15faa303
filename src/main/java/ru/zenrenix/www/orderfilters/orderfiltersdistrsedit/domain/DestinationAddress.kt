/*
 * All parameters have defaults, so Kotlin adds a no-arg constructor and JSON fields that are
 * missing keep these values.
 */
package ru.zenrenix.www.orderfilters.orderfiltersdistrsedit.domain

data class DestinationAddress(
    val address: String = "",
    val lat: Double = 0.0,
    val lon: Double = 0.0,
    val radius: Int = 0
)
