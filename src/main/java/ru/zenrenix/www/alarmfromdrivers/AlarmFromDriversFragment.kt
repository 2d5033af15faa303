/*
 * Shows a driver's alarm message built from fragment arguments: crew code, driver name, phone and
 * coordinates. It also offers a navigator button and a call button, and both hand off to the
 * injected MainActivityRouter. The arguments are read lazily on first use. A missing bundle or key
 * falls back to an empty string or 0.0, so the screen still renders. onCreateView must inflate the
 * binding before onViewCreated runs the three render steps.
 */
package ru.zenrenix.www.alarmfromdrivers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import ru.zenrenix.www.R
import ru.zenrenix.www.core.domain.location.LatLng
import ru.zenrenix.www.core.presentation.map.MapPointParcelable
import ru.zenrenix.www.core.presentation.map.RoutePointParcelable
import ru.zenrenix.www.core.presentation.map.RoutePointTypeParcelable
import ru.zenrenix.www.core.presentation.navigation.MainActivityRouter
import ru.zenrenix.www.core.presentation.utils.unsafeLazy
import ru.zenrenix.www.databinding.FragmentAlarmFromDriversBinding

@AndroidEntryPoint(Fragment::class)
class AlarmFromDriversFragment : Hilt_AlarmFromDriversFragment(R.layout.fragment_alarm_from_drivers) {

    companion object {
        const val ARGUMENT_DRIVER_NAME = "driverName"
        const val ARGUMENT_CREW_CODE = "crewCode"
        const val ARGUMENT_DRIVER_PHONE = "driverPhone"
        const val ARGUMENT_LATITUDE = "lat"
        const val ARGUMENT_LONGITUDE = "lon"
    }

    /**
     * This is assigned only in onCreateView; every render method reads it, so they must not run
     * before the view is created.
     */
    private lateinit var binding: FragmentAlarmFromDriversBinding

    @Inject lateinit var mainActivityRouter: MainActivityRouter

    /**
     * An absent bundle or key gives "", so the message shows a blank in that position instead of
     * failing.
     */
    private val driverName: String by unsafeLazy {
        arguments?.getString(ARGUMENT_DRIVER_NAME) ?: ""
    }

    private val crewCode: String by unsafeLazy {
        arguments?.getString(ARGUMENT_CREW_CODE) ?: ""
    }

    private val driverPhone: String by unsafeLazy {
        arguments?.getString(ARGUMENT_DRIVER_PHONE) ?: ""
    }

    /**
     * The coordinates arrive as Float arguments and are widened to Double. If either is missing it
     * becomes 0.0, and the navigator button's visibility then depends on what latLng.isEmpty()
     * reports.
     */
    private val latLng: LatLng by unsafeLazy {
        LatLng(
            latitude = arguments?.getFloat(ARGUMENT_LATITUDE, 0f)?.toDouble() ?: 0.0,
            longitude = arguments?.getFloat(ARGUMENT_LONGITUDE, 0f)?.toDouble() ?: 0.0
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAlarmFromDriversBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        renderTextMessage()
        renderButtonNavigator()
        renderButtonCall()
    }

    /**
     * The values are passed positionally in the order crew code, driver name, phone, so the string
     * resource's placeholders must expect that order.
     */
    private fun renderTextMessage() {
        binding.textMessage.text = getString(
            R.string.s_message_driver_alarm,
            crewCode,
            driverName,
            driverPhone
        )
    }

    private fun renderButtonNavigator() {
        binding.buttonNavigator.apply {
            isVisible = !latLng.isEmpty()

            setOnClickListener {
                // The route has exactly one point, typed Finish with id 1. It uses the crew code
                // as its address label and the driver's coordinates as the destination.
                val route = listOf(
                    RoutePointParcelable(
                        id = 1,
                        type = RoutePointTypeParcelable.Finish,
                        mapPoint = MapPointParcelable(
                            address = crewCode,
                            latitude = latLng.latitude,
                            longitude = latLng.longitude
                        )
                    )
                )
                mainActivityRouter.showTmNavigator(route)
            }
        }
    }

    private fun renderButtonCall() {
        binding.buttonCall.apply {
            // A blank or missing phone hides the button, so this click never passes an empty
            // number to showPhoneCall.
            isVisible = driverPhone.isNotBlank()

            setOnClickListener {
                mainActivityRouter.showPhoneCall(driverPhone)
            }
        }
    }
}
