/*
 * Hosts the map view and connects it to the road-event manager while the screen is visible,
 * setting the event listener on each in onResume and clearing both in onPause. The companion's two
 * show methods pick one of two modes through intent extras, which init reads once from onCreate.
 * In route mode a route of RoutePoint objects is drawn, and routing to its first point can start.
 * In picking mode a confirm button and a center marker appear, and confirming returns the map
 * center to the caller under the key "point". Tapping an overlay item shows its text, and a long
 * press starts routing to that item's point.
 */
package ru.zenrenix.www.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import java.io.Serializable
import org.osmdroid.util.GeoPoint
import ru.zenrenix.www.Core
import ru.zenrenix.www.R
import ru.zenrenix.www.Storage.RoadEvent.RoadEventManager
import ru.zenrenix.www.interfaces.IOsmMapListener
import ru.zenrenix.www.misc.RoutePoint
import ru.zenrenix.www.misc.RoutePoints
import ru.zenrenix.www.utils.Logger
import ru.zenrenix.www.view.SimpleButton
import ru.zenrenix.www.view.TMNavigatorView
import ru.zenrenix.www.view.tmnavigator.overlays.MyOverlayItem

class MapActivity : CommonAct(), IOsmMapListener, View.OnClickListener {

    /**
     * Assigned in onCreate before init, and the later callbacks use it with !!, so they depend on
     * onCreate having found R.id.map.
     */
    var tmNavigator: TMNavigatorView? = null

    private val btnConfirm by lazy { findViewById<SimpleButton>(R.id.btnConfirm) }
    private val tvMapHint by lazy { findViewById<TextView>(R.id.tvMapHint) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.map_activity)
        tmNavigator = findViewById(R.id.map)
        init()
    }

    override fun onResume() {
        super.onResume()
        tmNavigator!!.update()

        RoadEventManager.getInstance().setEventListener(tmNavigator)
        tmNavigator!!.setRoadEventListener(RoadEventManager.getInstance())
    }

    override fun onPause() {
        super.onPause()

        RoadEventManager.getInstance().setEventListener(null)
        tmNavigator!!.setRoadEventListener(null)
    }

    /**
     * A toast appears only when the item has a snippet, and false is returned in every case.
     */
    override fun onItemSingleTapUp(index: Int, item: MyOverlayItem): Boolean {
        if (item.isNotEmptySnippet)
            Core.showToast(item.textInfo)
        return false
    }

    override fun onItemLongPress(index: Int, item: MyOverlayItem): Boolean {
        return tmNavigator!!.createRoutingTaskTo(item.routePoint)
    }

    private fun init() {
        try {
            tmNavigator!!.setOsmMapListener(this)

            val intent = this.intent
            if (intent.hasExtra(ROUTE)) {
                @Suppress("UNCHECKED_CAST")
                val points = intent.getSerializableExtra(ROUTE) as ArrayList<RoutePoint>?
                if (points != null) {
                    tmNavigator!!.setRoute(RoutePoints(points))
                    // Routing goes to points[0]. An empty list makes that index throw, and the
                    // catch below logs the exception.
                    if (intent.hasExtra(CALC_ROUTE) && intent.getBooleanExtra(CALC_ROUTE, false))
                        tmNavigator!!.createRoutingTaskTo(points[0])
                }
            }

            // Opened for picking a point: show the confirm button and return the map center
            val bundle = intent.extras
            if (bundle != null && bundle.containsKey(READ_RESULT)) {
                setViewVisibility(btnConfirm, true)
                setViewVisibility(tvMapHint, true)
                btnConfirm.setOnClickListener(this)
                tmNavigator!!.addCenterScreenPoint()
                // The default result is CANCELED, so leaving without confirming reports a cancel.
                // onClick replaces it with RESULT_OK.
                setResult(Activity.RESULT_CANCELED, Intent())
            }
        } catch (e: Exception) {
            // A failure here is only logged. The activity stays open with whatever setup had
            // finished before the exception.
            e.printStackTrace()
            Logger.error(e)
        }
    }

    override fun onClick(v: View?) {
        v?.let {
            if (R.id.btnConfirm == it.id) {
                val intent = Intent()
                // The extra may be null, because centerMapPoint is read through a safe call.
                intent.putExtra("point", tmNavigator?.centerMapPoint)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    override fun onLongTap(geoPoint: GeoPoint): Boolean {
        return false
    }

    companion object {
        private const val ROUTE = "route"
        private const val CALC_ROUTE = "calcRoute"
        private const val READ_RESULT = "readResult"

        /**
         * When routePoints is null, no ROUTE extra is added and init skips route setup. CALC_ROUTE
         * is always written.
         */
        @JvmStatic
        fun show(context: Context, routePoints: RoutePoints?, calcRoute: Boolean) {
            val intent = Intent(context, MapActivity::class.java)
            routePoints?.let { intent.putExtra(ROUTE, it as Serializable) }
            intent.putExtra(CALC_ROUTE, calcRoute)
            context.startActivity(intent)
        }

        /**
         * Starts picking mode. The caller receives the chosen point through the launcher's result
         * callback.
         */
        fun show(context: Context, launcher: ActivityResultLauncher<Intent>) {
            val intent = Intent(context, MapActivity::class.java)
            intent.putExtra(READ_RESULT, true)
            launcher.launch(intent)
        }
    }

}
