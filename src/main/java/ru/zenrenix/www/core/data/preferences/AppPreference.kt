package ru.zenrenix.www.core.data.preferences

import android.content.Context
import androidx.preference.PreferenceManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import ru.zenrenix.www.R
import ru.zenrenix.www.core.domain.location.LatLng

/**
 * The app's values kept in its shared preferences that no settings screen shows (the cashbox's last
 * Z-report, where the map point picker was left), and settings that screens are handed by injection.
 */
@Singleton
class AppPreference @Inject constructor(@param:ApplicationContext private val context: Context) {

    private val preferences = PreferenceManager.getDefaultSharedPreferences(context)

    /** The app's name, as its launcher shows it. */
    val resAppName: String
        get() = context.getString(R.string.app_name)

    /** The last Z-report of the cashbox, as the server sent it. */
    fun setZReport(report: String) {
        preferences.edit().putString("z_report", report).apply()
    }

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
