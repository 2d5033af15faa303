package ru.zenrenix.www.core.presentation.navigation

import android.app.Activity
import javax.inject.Inject
import ru.zenrenix.www.Core
import ru.zenrenix.www.core.presentation.map.RoutePointParcelable
import ru.zenrenix.www.core.presentation.map.RoutePointTypeParcelable
import ru.zenrenix.www.misc.RoutePoint
import ru.zenrenix.www.misc.RoutePoints
import ru.zenrenix.www.ui.MapActivity

/** Where the new screens shown in an activity lead: back, the built-in navigator, a call. */
class MainActivityRouter @Inject constructor(private val activity: Activity) {

    @Suppress("DEPRECATION")
    fun back() {
        activity.onBackPressed()
    }

    /** The built-in navigator with the route, routing to its first point. */
    fun showTmNavigator(route: List<RoutePointParcelable>) {
        val points = RoutePoints()
        route.forEach {
            points.add(RoutePoint(it.mapPoint.latitude, it.mapPoint.longitude).apply {
                name = it.mapPoint.address
                type = when (it.type) {
                    RoutePointTypeParcelable.Start -> RoutePoint.PointType.Source
                    RoutePointTypeParcelable.Stop -> RoutePoint.PointType.Stop
                    RoutePointTypeParcelable.Finish -> RoutePoint.PointType.Destination
                }
            })
        }
        MapActivity.show(activity, points, true)
    }

    fun showPhoneCall(phone: String) {
        Core.call(phone)
    }
}
