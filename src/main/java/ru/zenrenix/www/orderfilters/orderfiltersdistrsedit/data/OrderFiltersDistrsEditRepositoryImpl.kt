/*
 * Decodes a DestinationAddress stored as a JSON string. One helper returns only its address text;
 * the other returns a MapPoint built from the address, latitude and longitude.
 */
package ru.zenrenix.www.orderfilters.orderfiltersdistrsedit.data

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ru.zenrenix.www.core.domain.map.MapPoint
import ru.zenrenix.www.orderfilters.orderfiltersdistrsedit.domain.DestinationAddress

fun getDestinationAddressText(text: String): String {
    // Empty input returns an empty string without calling Gson.
    if (text.isEmpty()) return ""
    val type = object : TypeToken<DestinationAddress>() {}.type
    return Gson().fromJson<DestinationAddress>(text, type).address
}

fun getDestinationMapPoint(text: String): MapPoint? {
    var mapPoint : MapPoint? = null
    if (text.isNotEmpty()) {
        val type = object : TypeToken<DestinationAddress>() {}.type
        val address = Gson().fromJson<DestinationAddress>(text, type)
        // A point is produced only when the address is non-empty, so coordinates alone (for
        // example lat 55.7 with an empty address) give null.
        if (address.address.isNotEmpty()) mapPoint = MapPoint(address.address, address.lat, address.lon)
    }
    return mapPoint
}
