/*
 * Order-history address: name, optional coordinates, stop type and zone, with emptiness and
 * coordinate checks.
 */
package ru.zenrenix.www.core.data.ordershistory

import ru.zenrenix.www.core.data.network.zone.LatLng

data class OrderHistoryAddress(
    val name: String = "",
    val coordinates: LatLng? = null,
    val type: AddressType? = null,
    val zoneName: String? = null
) {
    /**
     * True only with an empty name and non-null coordinates at exactly 0.0, 0.0.
     */
    fun isEmpty(): Boolean =
        name.isEmpty() && coordinates?.latitude == 0.0 && coordinates.longitude == 0.0

    /**
     * Any zero latitude or longitude counts as missing.
     */
    fun hasCoordinate(): Boolean =
        coordinates != null && coordinates.latitude != 0.0 && coordinates.longitude != 0.0

    enum class AddressType {
        DEPARTURE, STOP, ARRIVAL
    }
}
