/*
 * Carries out MainActivityRouter for one activity. Fragment screens go through that activity's
 * support FragmentManager, while share, navigator and phone call leave through intents or other
 * screens. Hilt builds the router per activity component through the nested module, injecting that
 * Activity.
 */
package ru.zenrenix.www.core.presentation.navigation

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.Snackbar
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import javax.inject.Inject
import ru.zenrenix.www.Core
import ru.zenrenix.www.R
import ru.zenrenix.www.cashbox.maincashbox.presentation.MainCashboxFragment
import ru.zenrenix.www.core.presentation.map.RoutePointParcelable
import ru.zenrenix.www.core.presentation.map.RoutePointTypeParcelable
import ru.zenrenix.www.misc.RoutePoint
import ru.zenrenix.www.misc.RoutePoints
import ru.zenrenix.www.ui.MapActivity

/** Shows the screens in the main activity's fragment container, each on the back stack. */
class MainActivityRouterImpl @Inject constructor(private val activity: Activity) : MainActivityRouter {

    /**
     * The cast runs on every access, so the injected Activity must be a FragmentActivity or each
     * fragment call throws ClassCastException.
     */
    private val fragmentManager get() = (activity as FragmentActivity).supportFragmentManager

    override fun back() {
        fragmentManager.popBackStack()
    }

    /**
     * addToBackStack lets back() return to the previous fragment; commitAllowingStateLoss still
     * commits after the activity has saved its state, at the cost of the change being lost if the
     * activity is recreated.
     */
    override fun showMyCashbox() {
        fragmentManager.beginTransaction()
            .replace(R.id.fragment_container, MainCashboxFragment())
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    /**
     * A null anchor leaves the snackbar at the container's bottom edge.
     */
    override fun showSnackBar(container: View, anchor: View?, message: String) {
        Snackbar.make(container, message, Snackbar.LENGTH_LONG).setAnchorView(anchor).show()
    }

    override fun showShare(text: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(send, null))
    }

    /**
     * Keeps the route's order and turns each parcelable into a RoutePoint named by its address:
     * Start becomes Source, Stop stays Stop, Finish becomes Destination.
     */
    override fun showTmNavigator(route: List<RoutePointParcelable>) {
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

    override fun showPhoneCall(phone: String) {
        Core.call(phone)
    }

    @Module
    @InstallIn(ActivityComponent::class)
    interface MainActivityRouterModule {

        @Binds
        fun bindMainActivityRouter(router: MainActivityRouterImpl): MainActivityRouter
    }
}
