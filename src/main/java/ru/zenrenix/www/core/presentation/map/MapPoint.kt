package ru.zenrenix.www.core.presentation.map

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A place on the map with its address, as screens hand it on. */
@Parcelize
data class MapPointParcelable(
    val address: String,
    val latitude: Double,
    val longitude: Double
) : Parcelable

/** Where a point stands in a route. */
enum class RoutePointTypeParcelable { Start, Stop, Finish }

/** A point of a route handed to the navigator. */
@Parcelize
data class RoutePointParcelable(
    val id: Int,
    val type: RoutePointTypeParcelable,
    val mapPoint: MapPointParcelable
) : Parcelable
