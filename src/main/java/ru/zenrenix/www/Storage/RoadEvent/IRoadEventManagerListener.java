package ru.zenrenix.www.Storage.RoadEvent;

import android.content.Context;

import ru.zenrenix.www.misc.RoutePoint;

/** Offers the creation of a road event at a point of the map, and shows one's details. */
public interface IRoadEventManagerListener {
    boolean createRoadEvent(Context context, RoutePoint startPoint);

    boolean showRoadEvent(Context context, RoadEventInfo roadEventInfo);
}
