package ru.zenrenix.www.misc;

import java.io.Serializable;

/** A point of a route: its place and name. */
public class RoutePoint implements Serializable {

    public double lat;

    public double lon;

    public String name = "";

    public boolean isEmptyCoords() {
        return lat == 0.0 && lon == 0.0;
    }
}
