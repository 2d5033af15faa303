package ru.zenrenix.www.Storage.RoadEvent;

import ru.zenrenix.www.misc.RoutePoint;

/** A road event the driver creates: its type, where, and the driver's comment. */
public class NewRoadEvent {
    public int typeId;
    public RoutePoint point;
    public String comment;
}
