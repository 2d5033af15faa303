/*
 * Shows the name of the park whose id is in selectedParkingId, looked up in Core's current park
 * list. It nests an OrderListFragment for that id in its own container. Back is offered to the
 * base class first, and then to MainActivity's home().
 */
package ru.zenrenix.www.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ru.zenrenix.www.Core
import ru.zenrenix.www.R
import ru.zenrenix.www.ui.MainActivity

/** The orders of the park chosen on the home tab. */
class ParkOrdersFragment : CommonFragment() {

    /**
     * This value is shared by every instance and is read only in onViewCreated, so it must be set
     * before the view is created.
     */
    companion object {
        /** The park whose orders the next instance shows. */
        var selectedParkingId = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_park_orders, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An id that is missing from the list leaves the name empty.
        view.findViewById<TextView>(R.id.tv_park_name).text =
            Core.getParkingList().find { it.id == selectedParkingId }?.name ?: ""
        // After a recreation the fragment manager restores the child, so adding it again would
        // stack a duplicate.
        if (savedInstanceState == null) {
            replaceFragment(R.id.park_orders_container, OrderListFragment(selectedParkingId), null)
        }
    }

    /**
     * This needs the host activity to be a MainActivity.
     */
    override fun backKeyDown(): Boolean = super.backKeyDown() || (activity as MainActivity).home()
}
