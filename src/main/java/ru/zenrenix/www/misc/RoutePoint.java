package ru.zenrenix.www.misc;

import java.io.Serializable;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.util.GeoPoint;

/** A point of a route: latitude and longitude in degrees (0, 0 stands for no point) and its name. */
public class RoutePoint implements Serializable {

    public double lat;

    public double lon;

    public String name = "";

    /** When the point was passed, unix seconds; 0 not yet. */
    public int time;

    /** Where the point stands in its route; the map numbers the stops. */
    public enum PointType { Source, Stop, Destination }

    public PointType type = PointType.Source;

    public RoutePoint() {
    }

    public RoutePoint(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public RoutePoint(IGeoPoint geoPoint, String name) {
        this(geoPoint.getLatitude(), geoPoint.getLongitude());
        this.name = name;
    }

    public GeoPoint getGeoPoint() {
        return new GeoPoint(lat, lon);
    }

    public boolean isStop() {
        return type == PointType.Stop;
    }

    /** The same place as a point of another type and name. */
    public RoutePoint copy(PointType type, String name) {
        RoutePoint point = new RoutePoint(lat, lon);
        point.type = type;
        point.name = name;
        return point;
    }

    public boolean isEmptyCoords() {
        return lat == 0 && lon == 0;
    }
}
