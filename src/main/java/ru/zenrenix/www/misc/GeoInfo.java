package ru.zenrenix.www.misc;

import org.osmdroid.util.GeoPoint;

/** An address found by the address search, with its place. */
public class GeoInfo {
    private final String address;
    private final GeoPoint geoPoint;

    public GeoInfo(String address, GeoPoint geoPoint) {
        this.address = address;
        this.geoPoint = geoPoint;
    }

    public String getAddress() {
        return address;
    }

    public GeoPoint getGeoPoint() {
        return geoPoint;
    }
}
