package ru.zenrenix.www.core.presentation.view.mapview

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import org.osmdroid.events.DelayedMapListener
import org.osmdroid.events.MapListener
import org.osmdroid.events.ScrollEvent
import org.osmdroid.events.ZoomEvent
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay
import ru.zenrenix.www.Core
import ru.zenrenix.www.core.data.location.MyLocationProviderImpl
import ru.zenrenix.www.core.domain.location.LatLng

/** The map of the new screens (osmdroid); they drive it through mapView and pass on their life cycle. */
class MapViewWrapper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val mapView = AppMapView(MapView(context))

    init {
        mapView.osmMapView.setMultiTouchControls(true)
        addView(mapView.osmMapView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun onStart() {
        mapView.myLocationOverlay?.enableMyLocation()
    }

    fun onStop() {
        mapView.myLocationOverlay?.disableMyLocation()
    }

    fun onDetach() {
        mapView.osmMapView.onDetach()
    }
}

/** The map's camera and layers. */
class AppMapView(val osmMapView: MapView) {

    var myLocationOverlay: MyLocationNewOverlay? = null
        private set

    val center: LatLng
        get() = osmMapView.mapCenter.let { LatLng(it.latitude, it.longitude) }

    val zoom: Double
        get() = osmMapView.zoomLevel.toDouble()

    /** Told after the map has moved or zoomed, with true once it has come to rest. */
    fun setCameraChangeListener(listener: (Boolean) -> Boolean) {
        osmMapView.setMapListener(DelayedMapListener(object : MapListener {
            override fun onScroll(event: ScrollEvent?) = listener(true)

            override fun onZoom(event: ZoomEvent?) = listener(true)
        }, CAMERA_REST_MS))
    }

    fun setCenter(latitude: Double, longitude: Double, zoom: Double) {
        osmMapView.controller.setZoom(zoom.toInt())
        osmMapView.controller.setCenter(GeoPoint(latitude, longitude))
    }

    fun zoomIn() {
        osmMapView.controller.zoomIn()
    }

    fun zoomOut() {
        osmMapView.controller.zoomOut()
    }

    /** The driver's place from the app's location source, drawn with the image tinted in the colour. */
    fun addMyLocationLayer(@DrawableRes imageRes: Int, @ColorRes colorRes: Int) {
        val context = osmMapView.context
        val image = ContextCompat.getDrawable(context, imageRes)!!.mutate()
        image.setTint(ContextCompat.getColor(context, colorRes))
        val overlay = MyLocationNewOverlay(context, MyLocationProviderImpl(Core.getPrimaryLocationSource()), osmMapView)
        overlay.setPersonIcon((image as? BitmapDrawable)?.bitmap ?: image.toBitmap())
        osmMapView.overlays.add(overlay)
        myLocationOverlay = overlay
    }

    /**
     * Where the map's maker logo stands (left or right, top or bottom). The osmdroid map shows no
     * logo, so there is nothing to place.
     */
    @Suppress("UNUSED_PARAMETER")
    fun setLogoPosition(isLeft: Boolean, isBottom: Boolean) {
    }

    private companion object {
        const val CAMERA_REST_MS = 100L
    }
}
