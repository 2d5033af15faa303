/*
 * Renders a route list item as a card with a map and a column of address rows. bind sets the item
 * tag and the title, then builds the map and then the address rows. In legacy mode the map part is
 * skipped entirely. Whether stop and arrival addresses appear, on the map and in the list, is
 * decided by calling the settings lambda again at every check, while departure points are never
 * filtered by it. recycle and onDetach forward lifecycle calls to the embedded map.
 */
package ru.zenrenix.www.ordershistory.ordershistorydetail.presentation.adapter

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import ru.zenrenix.www.core.domain.location.LatLng
import ru.zenrenix.www.core.data.ordershistory.OrderHistoryAddress
import ru.zenrenix.www.core.data.ordershistory.OrderHistoryAddress.AddressType
import ru.zenrenix.www.core.domain.order.OrderAccessType
import ru.zenrenix.www.core.domain.order.OrderSettings
import ru.zenrenix.www.core.presentation.extensions.dpToPixel
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.core.presentation.view.mapview.AnchorHorizontal
import ru.zenrenix.www.core.presentation.view.mapview.AnchorVertical
import ru.zenrenix.www.core.presentation.view.mapview.MapLayer
import ru.zenrenix.www.ordershistory.R
import ru.zenrenix.www.ordershistory.databinding.ItemOrderHistoryDetailRoutesBinding
import ru.zenrenix.www.ordershistory.ordershistorydetail.domain.OrdersHistoryDetailRoute
import ru.zenrenix.www.ordershistory.ordershistorydetail.presentation.adapter.views.ArrivalView
import ru.zenrenix.www.ordershistory.ordershistorydetail.presentation.adapter.views.DepartureView
import ru.zenrenix.www.ordershistory.ordershistorydetail.presentation.adapter.views.StopView

/**
 * The settings lambda is called each time it is needed rather than captured once, so a holder sees
 * the settings as they are at each bind. parser is handed to every address row, and itemClick
 * fires only from the map mask.
 */
class OrderHistoryRoutesViewHolder(
    itemView: View,
    private val itemClick: (OrdersHistoryDetailRoute) -> Unit,
    private val parser: (OrderHistoryAddress) -> Pair<String, String>,
    private val orderHistorySettings: () -> OrderSettings?
) : BaseViewHolder<OrdersHistoryDetailRoute>(itemView) {
    private val binding = ItemOrderHistoryDetailRoutesBinding.bind(itemView)
    private val context = itemView.context

    override fun recycle() {
        super.recycle()
        // Pairs with the onStart call made in setMap when the map is shown for a non-empty route.
        binding.historyItemRouteMap.onStop()
    }

    fun onDetach() {
        binding.historyItemRouteMap.onDetach()
    }

    override fun bind(listItem: OrdersHistoryDetailRoute) {
        // Stores the bound item on the row view, so it can be read back from the view alone.
        itemView.tag = listItem
        setTitle()
        setMap(listItem)
        setAddresses(listItem)
    }

    private fun setTitle() {
        binding.historyItemRouteHeaderTitle.setText(R.string.route)
    }

    private fun setMap(listItem: OrdersHistoryDetailRoute) {
        // Legacy items hide both the map and its click mask and draw nothing, but bind still
        // builds their address rows afterwards.
        if (listItem.isLegacyMode) {
            binding.historyItemRouteMap.visibility = View.GONE
            binding.historyItemRouteMapMask.visibility = View.GONE
            return
        }

        // A null address list counts as empty. With no addresses the map views keep whatever
        // visibility they already had, and no layers are added.
        val listItemAddresses = listItem.addresses ?: emptyList()
        if (listItemAddresses.isNotEmpty()) {
            binding.historyItemRouteMap.visibility = View.VISIBLE
            binding.historyItemRouteMapMask.visibility = View.VISIBLE
            binding.historyItemRouteMap.onStart()
            // The mask lies over the map and takes the tap, so a tap anywhere on the map reports
            // the whole route item.
            binding.historyItemRouteMapMask.setOnClickListener {
                itemClick.invoke(listItem)
            }

            // Markers and the polyline go on two separate unnamed layers, which are added again on
            // every bind.
            val routeLayer = binding.historyItemRouteMap.mapView.addLayer("")
            val pointsLayer = binding.historyItemRouteMap.mapView.addLayer("")
            setupMarkers(listItem, pointsLayer)
            setupRoute(listItem, routeLayer)

            //Zoom
            val zoomPoints = mutableListOf<LatLng>()
            for (address in listItemAddresses) {
                // Uses the same access filter as the markers but has no icon check, so a point
                // counts toward the zoom even if it would get no marker.
                if (address.type == AddressType.DEPARTURE || isStopAndFinishAddressAccessGranted()) {
                    if (address.hasCoordinate()) {
                        zoomPoints.add(
                            LatLng(
                                address.coordinates?.latitude ?: 0.0,
                                address.coordinates?.longitude ?: 0.0
                            )
                        )
                    }
                }
            }

            // Track points are added without the access check, so the camera fits the driven route
            // even when stops and the finish are hidden.
            listItem.routeAfterClientInside?.let {
                zoomPoints.addAll(it)
            }

            // The count is taken before duplicates are removed. For example, a lone departure with
            // access disabled and no track gives 0.6, but two identical points still count as two
            // and give 0.8.
            val paddingPercent = if (zoomPoints.size == 1) 0.6 else 0.8
            binding.historyItemRouteMap.animateToPoints(
                zoomPoints.toSet(),
                paddingPercent = paddingPercent
            )
        }
    }

    /**
     * A marker is placed only for an address that passes the access filter, has a coordinate and
     * maps to a drawable in getImage.
     */
    private fun setupMarkers(
        listItem: OrdersHistoryDetailRoute,
        pointsLayer: MapLayer
    ) {
        listItem.addresses?.let { addresses ->
            for (address in addresses) {
                if (address.type == AddressType.DEPARTURE || isStopAndFinishAddressAccessGranted()) {
                    val image = getImage(address)
                    if (address.hasCoordinate() && image != null) {
                        pointsLayer.addMarker(
                            "",
                            address.coordinates?.latitude ?: 0.0,
                            address.coordinates?.longitude ?: 0.0
                        ).apply {
                            setIcon(image)
                            // Stop icons sit centred on the point. Start and finish icons are
                            // anchored at their bottom centre, so the icon's base marks the
                            // coordinate.
                            if (address.type == AddressType.STOP) {
                                setAnchor(
                                    AnchorVertical.CENTER,
                                    AnchorHorizontal.CENTER
                                )
                            } else {
                                setAnchor(
                                    AnchorVertical.BOTTOM,
                                    AnchorHorizontal.CENTER
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    private fun setupRoute(
        listItem: OrdersHistoryDetailRoute,
        routeLayer: MapLayer
    ) {
        val points = listItem.routeAfterClientInside
        // A polyline needs at least two points, so a null track or a single point draws no line.
        if (points != null && points.size > 1) {
            routeLayer.addPolyline("", points).apply {
                // TRACK_THICKNESS is in dp and is converted here, so 4 dp becomes 8 px on a
                // display with a density of 2.
                setStrokeWidth(context.dpToPixel(TRACK_THICKNESS))
                setStrokeColor(ContextCompat.getColor(context, R.color.accent))
            }
        }
    }

    private fun getImage(address: OrderHistoryAddress): Drawable? {
        // Only ARRIVAL, STOP and DEPARTURE get an icon. Any other type returns null, and
        // setupMarkers then skips that address.
        return when (address.type) {
            AddressType.ARRIVAL -> {
                ContextCompat.getDrawable(context, R.drawable.ic_map_route_finish)
            }
            AddressType.STOP -> {
                ContextCompat.getDrawable(context, R.drawable.ic_map_route_stop)
            }
            AddressType.DEPARTURE -> {
                ContextCompat.getDrawable(context, R.drawable.ic_map_route_start)
            }
            else -> null
        }
    }

    private fun setAddresses(listItem: OrdersHistoryDetailRoute) {
        // Clearing comes first because a reused holder still holds the rows from its previous
        // item.
        binding.historyItemRouteAddressesContainer.removeAllViews()
        val listAddresses = listItem.addresses
        if (listAddresses.isNullOrEmpty()) return

        val lastIndex = listAddresses.size - 1
        // Rows are chosen by position, not by address.type. With three addresses, index 0 gives a
        // departure row, 1 a stop row and 2 an arrival row. With one address, the 0 branch matches
        // first, so no arrival row is added.
        for (index in 0..lastIndex) {
            when (index) {
                0 -> {
                    DepartureView(context).let {
                        it.address = listAddresses[index]
                        // The departure row is told it stands alone when it is the only address or
                        // when stops and the finish are hidden.
                        it.singleAddressMode = (
                            listAddresses.size <= 1 || !isStopAndFinishAddressAccessGranted()
                        )
                        it.addressParser = parser
                        it.updateSelf()
                        binding.historyItemRouteAddressesContainer.addView(it)
                    }
                }
                lastIndex -> {
                    if (isStopAndFinishAddressAccessGranted()) {
                        ArrivalView(context).let {
                            it.address = listAddresses[index]
                            it.addressParser = parser
                            it.updateSelf()
                            binding.historyItemRouteAddressesContainer.addView(it)
                        }
                    }
                }
                else -> {
                    if (isStopAndFinishAddressAccessGranted()) {
                        StopView(context).let {
                            it.address = listAddresses[index]
                            it.addressParser = parser
                            it.updateSelf()
                            binding.historyItemRouteAddressesContainer.addView(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Missing settings count as no access. Any access value other than DISABLED grants it.
     */
    private fun isStopAndFinishAddressAccessGranted(): Boolean {
        val orderHistorySettings = orderHistorySettings()
        return orderHistorySettings != null &&
                orderHistorySettings.stopAndFinishAddressAccess != OrderAccessType.DISABLED
    }

    companion object {
        const val TRACK_THICKNESS = 4
    }
}
