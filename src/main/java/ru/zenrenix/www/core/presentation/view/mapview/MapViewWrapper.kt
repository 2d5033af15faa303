package ru.zenrenix.www.core.presentation.view.mapview

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import org.osmdroid.util.BoundingBoxE6
import org.osmdroid.views.overlay.ItemizedIconOverlay
import org.osmdroid.views.overlay.OverlayItem
import org.osmdroid.views.overlay.PathOverlay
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

    /**
     * Frames the points, the box widened so that they take paddingPercent of the map; once the map
     * has its size. A box of no width or height (one point) is only centred.
     */
    fun animateToPoints(points: Set<LatLng>, paddingPercent: Double) {
        if (points.isEmpty()) return
        val map = mapView.osmMapView
        val box = BoundingBoxE6.fromGeoPoints(ArrayList(points.map { GeoPoint(it.latitude, it.longitude) }))
            .increaseByScale((1 / paddingPercent).toFloat())
        val frame = {
            if (box.latitudeSpanE6 == 0 || box.longitudeSpanE6 == 0) map.controller.setCenter(box.center)
            else map.zoomToBoundingBox(box)
        }
        if (map.isLayoutOccurred) frame() else map.addOnFirstLayoutListener { _, _, _, _, _ -> frame() }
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

    /** A new group of markers and lines over the map; the name is only a label. */
    @Suppress("UNUSED_PARAMETER")
    fun addLayer(name: String) = MapLayer(osmMapView)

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

/** Where a marker's point lies on its icon. */
enum class AnchorVertical { TOP, CENTER, BOTTOM }

enum class AnchorHorizontal { LEFT, CENTER, RIGHT }

/** Markers (one osmdroid icon overlay) and lines added over the map. */
class MapLayer(private val osmMapView: MapView) {

    /** Taps on a marker do nothing. */
    private val markers = ItemizedIconOverlay(osmMapView.context, ArrayList<MapMarker>(),
        object : ItemizedIconOverlay.OnItemGestureListener<MapMarker> {
            override fun onItemSingleTapUp(index: Int, item: MapMarker) = false

            override fun onItemLongPress(index: Int, item: MapMarker) = false
        }
    ).also { osmMapView.overlays.add(it) }

    fun addMarker(name: String, latitude: Double, longitude: Double) =
        MapMarker(name, GeoPoint(latitude, longitude)).also { markers.addItem(it); osmMapView.invalidate() }

    fun addPolyline(@Suppress("UNUSED_PARAMETER") name: String, points: List<LatLng>) =
        MapPolyline(osmMapView.context).also { line ->
            points.forEach { line.addPoint(GeoPoint(it.latitude, it.longitude)) }
            osmMapView.overlays.add(0, line)
            osmMapView.invalidate()
        }
}

class MapMarker(name: String, point: GeoPoint) : OverlayItem(name, "", point) {

    fun setIcon(icon: Drawable) = setMarker(icon)

    fun setAnchor(vertical: AnchorVertical, horizontal: AnchorHorizontal) {
        markerHotspot = when (vertical) {
            AnchorVertical.TOP -> when (horizontal) {
                AnchorHorizontal.LEFT -> HotspotPlace.UPPER_LEFT_CORNER
                AnchorHorizontal.CENTER -> HotspotPlace.TOP_CENTER
                AnchorHorizontal.RIGHT -> HotspotPlace.UPPER_RIGHT_CORNER
            }
            AnchorVertical.CENTER -> when (horizontal) {
                AnchorHorizontal.LEFT -> HotspotPlace.LEFT_CENTER
                AnchorHorizontal.CENTER -> HotspotPlace.CENTER
                AnchorHorizontal.RIGHT -> HotspotPlace.RIGHT_CENTER
            }
            AnchorVertical.BOTTOM -> when (horizontal) {
                AnchorHorizontal.LEFT -> HotspotPlace.LOWER_LEFT_CORNER
                AnchorHorizontal.CENTER -> HotspotPlace.BOTTOM_CENTER
                AnchorHorizontal.RIGHT -> HotspotPlace.LOWER_RIGHT_CORNER
            }
        }
    }
}

class MapPolyline(context: Context) : PathOverlay(Color.BLACK, context) {

    fun setStrokeWidth(width: Int) {
        paint.strokeWidth = width.toFloat()
    }

    fun setStrokeColor(color: Int) = setColor(color)
}
