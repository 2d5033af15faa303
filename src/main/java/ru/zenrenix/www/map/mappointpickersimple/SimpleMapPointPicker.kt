/*
 * Lets the user pick a map point by panning, taking the point under the map center as the result.
 * The fragment's arguments carry a request code, an optional start point and a button label. The
 * map opens on that point, or on the center saved in preferences when there is none. A camera
 * listener keeps `result` matched to the center, and the action button posts it as a fragment
 * result under the request code, then navigates back. Map lifecycle calls are forwarded from
 * onStart and onStop, and onDestroyView saves center and zoom before detaching the map.
 */
package ru.zenrenix.www.map.mappointpickersimple

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.zenrenix.www.core.data.location.LocationSource
import ru.zenrenix.www.core.data.preferences.AppPreference
import ru.zenrenix.www.core.domain.location.LatLng
import ru.zenrenix.www.core.presentation.alarm.AlarmDelegate
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.map.MapPointParcelable
import ru.zenrenix.www.core.presentation.navigation.MainActivityRouter
import ru.zenrenix.www.core.presentation.utils.unsafeLazy
import ru.zenrenix.www.map.R
import ru.zenrenix.www.map.databinding.FragmentSimpleMapPointPickerBinding

@AndroidEntryPoint(Fragment::class)
class SimpleMapPointPicker : Hilt_SimpleMapPointPicker() {

    companion object {

        const val ARGUMENT_REQUEST_CODE = "ARGUMENT_REQUEST_CODE"
        const val ARGUMENT_MAP_POINT = "ARGUMENT_MAP_POINT"
        const val ARGUMENT_BUTTON_TEXT = "ARGUMENT_BUTTON_TEXT"

        const val RESULT_MAP_POINT = "RESULT_MAP_POINT"
    }

    /**
     * Read lazily and first used in the action click, so a missing request code throws only when
     * the user confirms, not when the picker opens.
     */
    private val argumentRequestCode: String by unsafeLazy {
        arguments?.getString(ARGUMENT_REQUEST_CODE)
            ?: throw IllegalArgumentException("Argument requestCode is null")
    }

    private val argumentMapPoint: MapPointParcelable? by unsafeLazy {
        arguments?.getParcelable(ARGUMENT_MAP_POINT)
    }

    /**
     * Uses the R.string.done label when no text argument is given.
     */
    private val argumentButtonText: String by unsafeLazy {
        arguments?.getString(ARGUMENT_BUTTON_TEXT) ?: getString(R.string.done)
    }

    /**
     * Placeholder only: onViewCreated replaces it with the start center before any button can be
     * pressed.
     */
    private var result = MapPointParcelable("", 0.0, 0.0)

    @Inject
    lateinit var alarmDelegate: AlarmDelegate

    @Inject
    lateinit var locationSource: LocationSource

    @Inject
    lateinit var preferences: AppPreference

    @Inject
    lateinit var mainActivityRouter: MainActivityRouter

    lateinit var binding: FragmentSimpleMapPointPickerBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSimpleMapPointPickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.mapViewWrapper.apply {
            val center = argumentMapPoint
                ?.let { LatLng(latitude = it.latitude, longitude = it.longitude) }
                ?: preferences.getMapCenter()

            setCenter(center, preferences.getMapZoom())
            // Seeds the result with the start center, so confirming without moving the map returns
            // the start point.
            result = MapPointParcelable("", center.latitude, center.longitude)

            mapView.setCameraChangeListener { isFinal ->
                if (isFinal) {
                    result = MapPointParcelable(
                        "",
                        mapView.center.latitude,
                        mapView.center.longitude
                    )
                }
                return@setCameraChangeListener true
            }

            mapView.addMyLocationLayer(R.drawable.ic_map_my_location_green, R.color.accent)
            mapView.setLogoPosition(false, true)
        }

        binding.buttonBack.setThrottleClickListener {
            mainActivityRouter.back()
        }

        // Visibility and long-click mode are read from alarm settings once per view creation, so
        // later settings changes show only after the view is recreated.
        binding.buttonAlarm.run {
            visibility =
                if (alarmDelegate.getAlarmSettings().isAlarmEnabled) View.VISIBLE else View.GONE
            setImage(R.drawable.ic_map_alarm)
            setLongClickEnabled(alarmDelegate.getAlarmSettings().isUsedLongClick)
        }

        alarmDelegate.setClickListener(binding.buttonAlarm)

        binding.buttonZoomIn.setThrottleClickListener {
            binding.mapViewWrapper.mapView.zoomIn()
        }

        binding.buttonZoomOut.setThrottleClickListener {
            binding.mapViewWrapper.mapView.zoomOut()
        }

        binding.buttonLocation.setThrottleClickListener {
            // The message and the recentering are independent: with a false status but a cached
            // location, the message shows and the map still moves, keeping the current zoom.
            if (!locationSource.getLastStatus()) {
                showMessage(getString(R.string.route_no_my_location))
            }

            locationSource.getLastLocation()?.let {
                setCenter(LatLng(it.latitude, it.longitude), binding.mapViewWrapper.mapView.zoom)
            }
        }

        binding.buttonAction.text = argumentButtonText
        // The result is posted before navigating back, so the listener registered under the
        // request code receives it.
        binding.buttonAction.setThrottleClickListener {
            setFragmentResult(
                argumentRequestCode,
                bundleOf(RESULT_MAP_POINT to result)
            )
            mainActivityRouter.back()
        }
    }

    override fun onStart() {
        super.onStart()
        binding.mapViewWrapper.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding.mapViewWrapper.onStop()
    }

    override fun onDestroyView() {
        // Saves center and zoom while the map view is still attached, so the next opening without
        // a start point resumes here.
        binding.mapViewWrapper.mapView.center.let {
            preferences.setMapCenter(latitude = it.latitude, longitude = it.longitude)
        }

        preferences.setMapZoom(binding.mapViewWrapper.mapView.zoom)
        binding.mapViewWrapper.onDetach()
        super.onDestroyView()
    }

    private fun setCenter(center: LatLng, zoom: Double) {
        binding.mapViewWrapper.mapView.setCenter(
            latitude = center.latitude,
            longitude = center.longitude,
            zoom = zoom
        )
    }

    private fun showMessage(message: String) {
        val snackbar = Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT)
        // Anchoring shows the snackbar above the action button instead of covering it.
        snackbar.anchorView = binding.buttonAction
        snackbar.show()
    }
}
