package ru.zenrenix.www.misc;

import java.io.Serializable;

/** A point of a route: latitude and longitude in degrees (0, 0 stands for no point) and its name. */
public class RoutePoint implements Serializable {

    public double lat;

    public double lon;

    public String name = "";

    /** When the point was passed, unix seconds; 0 not yet. */
    public int time;

    public RoutePoint() {
    }

    public RoutePoint(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public boolean isEmptyCoords() {
        return lat == 0 && lon == 0;
    }
}
