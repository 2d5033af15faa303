package ru.zenrenix.www.core.presentation.navigation

import android.view.View
import ru.zenrenix.www.core.presentation.map.RoutePointParcelable

/** Moves between the screens of the main activity. */
interface MainActivityRouter {

    /** Closes the screen shown last. */
    fun back()

    /** Opens the driver's cashbox. */
    fun showMyCashbox()

    fun showSnackBar(container: View, anchor: View? = null, message: String)

    fun showShare(text: String)

    /** The built-in navigator with the route, routing to its first point. */
    fun showTmNavigator(route: List<RoutePointParcelable>)

    fun showPhoneCall(phone: String)
}
