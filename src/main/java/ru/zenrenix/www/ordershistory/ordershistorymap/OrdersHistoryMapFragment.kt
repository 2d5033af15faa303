/*
 * A full-screen map of a past order's route. newInstance flattens the addresses and the track into
 * parallel primitive arrays in the arguments, so a recreated fragment can rebuild them from its
 * bundle. onCreateView reads them back, draws the track as a polyline on one layer, and adds a
 * typed marker for each address on a second layer. It then frames all points together. The back
 * button pops the fragment off its manager's back stack.
 */
package ru.zenrenix.www.ordershistory.ordershistorymap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import ru.zenrenix.www.core.data.ordershistory.OrderHistoryAddress
import ru.zenrenix.www.core.domain.location.LatLng
import ru.zenrenix.www.core.presentation.extensions.dpToPixel
import ru.zenrenix.www.core.presentation.view.mapview.AnchorHorizontal
import ru.zenrenix.www.core.presentation.view.mapview.AnchorVertical
import ru.zenrenix.www.ordershistory.R
import ru.zenrenix.www.ordershistory.databinding.FragmentOrdersHistoryMapBinding
import ru.zenrenix.www.ordershistory.ordershistorydetail.presentation.adapter.OrderHistoryRoutesViewHolder

/**
 * The route of a past order over the whole screen: a marker on each address point and the driven
 * track, framed together, with a back button.
 */
class OrdersHistoryMapFragment : Fragment() {

    companion object {
        private const val LATITUDES = "LATITUDES"
        private const val LONGITUDES = "LONGITUDES"
        private const val TYPES = "TYPES"
        private const val TRACK_LATITUDES = "TRACK_LATITUDES"
        private const val TRACK_LONGITUDES = "TRACK_LONGITUDES"

        /** The addresses are those with coordinates and a type. */
        fun newInstance(addresses: List<OrderHistoryAddress>, track: List<LatLng>) = OrdersHistoryMapFragment().apply {
            // Index i in the three address arrays belongs to the same address. Each type is stored
            // as its enum ordinal and read back with values(), so the order of AddressType must
            // stay fixed. An address with no coordinates or no type throws here.
            arguments = bundleOf(
                LATITUDES to addresses.map { it.coordinates!!.latitude }.toDoubleArray(),
                LONGITUDES to addresses.map { it.coordinates!!.longitude }.toDoubleArray(),
                TYPES to addresses.map { it.type!!.ordinal }.toIntArray(),
                TRACK_LATITUDES to track.map { it.latitude }.toDoubleArray(),
                TRACK_LONGITUDES to track.map { it.longitude }.toDoubleArray()
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentOrdersHistoryMapBinding.inflate(inflater, container, false)
        binding.buttonBack.setOnClickListener { parentFragmentManager.popBackStack() }
        val arguments = requireArguments()
        val latitudes = arguments.getDoubleArray(LATITUDES)!!
        val longitudes = arguments.getDoubleArray(LONGITUDES)!!
        val types = arguments.getIntArray(TYPES)!!
        val trackLatitudes = arguments.getDoubleArray(TRACK_LATITUDES)!!
        // Longitudes are read at the latitudes' indices, so the two track arrays must have the
        // same length.
        val track = trackLatitudes.indices.map { LatLng(trackLatitudes[it], arguments.getDoubleArray(TRACK_LONGITUDES)!![it]) }

        val map = binding.historyItemMap
        val routeLayer = map.mapView.addLayer("")
        val pointsLayer = map.mapView.addLayer("")
        // A line needs two points; a track of zero or one point draws no polyline.
        if (track.size > 1) {
            routeLayer.addPolyline("", track).apply {
                setStrokeWidth(requireContext().dpToPixel(OrderHistoryRoutesViewHolder.TRACK_THICKNESS))
                setStrokeColor(ContextCompat.getColor(requireContext(), R.color.accent))
            }
        }
        for (index in latitudes.indices) {
            val type = OrderHistoryAddress.AddressType.values()[types[index]]
            pointsLayer.addMarker("", latitudes[index], longitudes[index]).apply {
                setIcon(ContextCompat.getDrawable(requireContext(), when (type) {
                    OrderHistoryAddress.AddressType.DEPARTURE -> R.drawable.ic_map_route_start
                    OrderHistoryAddress.AddressType.STOP -> R.drawable.ic_map_route_stop
                    OrderHistoryAddress.AddressType.ARRIVAL -> R.drawable.ic_map_route_finish
                })!!)
                // Stop markers are centred on their point, while start and finish icons rest their
                // bottom edge on it.
                setAnchor(if (type == OrderHistoryAddress.AddressType.STOP) AnchorVertical.CENTER else AnchorVertical.BOTTOM, AnchorHorizontal.CENTER)
            }
        }
        // toSet removes repeated coordinates. When only one distinct point is left, for example a
        // single address with no track, the padding is 0.6 instead of 0.8.
        val points = latitudes.indices.map { LatLng(latitudes[it], longitudes[it]) } + track
        map.animateToPoints(points.toSet(), paddingPercent = if (points.toSet().size == 1) 0.6 else 0.8)
        return binding.root
    }
}
