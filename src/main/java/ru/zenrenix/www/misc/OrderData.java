/*
 * Extends the order list item with what the taximeter adds: zone and discount sums, the limits of
 * a hand-entered sum, the phone, the addresses and stops actually visited with their durations, a
 * start time and two start flags. It is a mutable holder with no logic.
 */
package ru.zenrenix.www.misc;

import java.util.ArrayList;
import java.util.List;

import ru.zenrenix.www.OrderListItem;
import ru.zenrenix.www.core.presentation.taximeter.TaximeterRoutePoint;
import ru.zenrenix.www.core.presentation.taximeter.TaximeterRoutePoints;

/** The current order as the taximeter keeps it: the order of the list and what the trip adds. */
public class OrderData extends OrderListItem {

    public float sourceDistCountry;
    public float taxmZonesSum;
    public float taxmTotalDiscSum;
    public float taxmTotalDiscPercent;
    public boolean backFree;
    public boolean blockAmount;
    public boolean handSum;
    public float minHandSum;
    public float operSum;
    public String phone;
    public TaximeterRoutePoint factSourceAddress;
    public TaximeterRoutePoints factStops;
    /**
     * Starts empty, unlike the other reference fields, which stay null until set.
     */
    public List<Integer> factStopDurations = new ArrayList<>();
    public TaximeterRoutePoint factDestAddress;
    public long startTime;
    public boolean startNavigatorForAcceptedOrder;
    public boolean startAutomaticForInsideOrder;
}
