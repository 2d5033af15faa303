package ru.zenrenix.www.core.data.preferences

import android.content.Context
import androidx.preference.PreferenceManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import ru.zenrenix.www.core.domain.location.LatLng

/** The app's own settings that no settings screen shows: where the map point picker was left. */
class AppPreference @Inject constructor(@ApplicationContext context: Context) {

    private val preferences = PreferenceManager.getDefaultSharedPreferences(context)

    fun getMapCenter() = LatLng(
        preferences.getFloat(MAP_CENTER_LATITUDE, 0f).toDouble(),
        preferences.getFloat(MAP_CENTER_LONGITUDE, 0f).toDouble()
    )

    fun setMapCenter(latitude: Double, longitude: Double) {
        preferences.edit().putFloat(MAP_CENTER_LATITUDE, latitude.toFloat())
            .putFloat(MAP_CENTER_LONGITUDE, longitude.toFloat()).apply()
    }

    fun getMapZoom() = preferences.getFloat(MAP_ZOOM, DEFAULT_MAP_ZOOM).toDouble()

    fun setMapZoom(zoom: Double) {
        preferences.edit().putFloat(MAP_ZOOM, zoom.toFloat()).apply()
    }

    private companion object {
        const val MAP_CENTER_LATITUDE = "map_center_latitude"
        const val MAP_CENTER_LONGITUDE = "map_center_longitude"
        const val MAP_ZOOM = "map_zoom"
        const val DEFAULT_MAP_ZOOM = 15f
    }
}
