package ru.zenrenix.www.misc;

import java.io.Serializable;

/** A point on the map: latitude and longitude in degrees; 0, 0 stands for no point. */
public class RoutePoint implements Serializable {

    public double lat;

    public double lon;

    public RoutePoint(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public boolean isEmptyCoords() {
        return lat == 0 && lon == 0;
    }
}
