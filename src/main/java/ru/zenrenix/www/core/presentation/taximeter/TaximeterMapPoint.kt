/*
 * A map position held as a latitude and longitude pair.
 */
package ru.zenrenix.www.core.presentation.taximeter

data class TaximeterMapPoint(val lat: Double, val lon: Double)
